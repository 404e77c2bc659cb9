/*
 * Shows the coupons a store offers in a vertical list and lets the user claim one. onCreate builds
 * the list, then reads the store id from the launching intent and fetches coupons only when that
 * id is present, and finally wires the claim listener. Claiming a row takes the coupon uuid from
 * the adapter's current array, sends the claim, and on success fetches the list again so the
 * screen reflects the new state. Each request shows a loading indicator first and hides it in
 * every one of its three callbacks.
 */
package com.garrovia.customer.Activity.Store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrovia.customer.Adapter.StoreCouponAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponResponse;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

public class StoreCouponActivity extends BaseFragmentActivity {

    private RecyclerView store_coupon_recyclerview;
    private LinearLayoutManager linearLayoutManager;
    private StoreCouponAdapter storeCouponAdapter;
    private RelativeLayout no_data;
    private String storeId;
    /**
     * Page start and page size passed unchanged on every fetch; the shown code never changes them,
     * so each reload asks for the same first page of up to 15 coupons.
     */
    private int offset=1;
    private int count=15;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_coupon);
        // initView has to run first because getIntentData may start the fetch, and its callbacks
        // write to the empty-state view, the list and the adapter created there.
        initView();
        getIntentData();
        initListener();
    }

    private void initView(){
        no_data= (RelativeLayout) findViewById(R.id.no_store_coupon_data);
        store_coupon_recyclerview= (RecyclerView) findViewById(R.id.store_coupon_recyclerview);
        linearLayoutManager=new LinearLayoutManager(this);
        store_coupon_recyclerview.setLayoutManager(linearLayoutManager);
        storeCouponAdapter=new StoreCouponAdapter(this);
        store_coupon_recyclerview.setAdapter(storeCouponAdapter);
        store_coupon_recyclerview.setHasFixedSize(true);
    }

    private void initListener(){
        storeCouponAdapter.setReceiveCouponListener(new StoreCouponAdapter.OnReceiveCouponListener() {
            @Override
            public void onReceiveCouponListener(View view, int index) {
                // The index is a position in the array the adapter currently holds, which is the
                // one set by the last successful fetch.
                StoreCouponModel[]couponModels=storeCouponAdapter.getCoupons();
                StoreCouponModel couponModel= couponModels[index];
                addCoupon(couponModel.getUuid());
            }
        });
    }

    /**
     * 获取intent里面的数据
     */
    private void getIntentData(){
        if(getIntent()!=null){
            storeId=getIntent().getStringExtra("store_id");
            // Without a store id nothing is requested, so both the list and the empty-state view
            // keep their layout defaults.
            if(storeId!=null){
                getStoreCouponData();
            }
        }
    }

    /**
     * 获取店铺领券列表
     */
    private void getStoreCouponData(){
        showLoading(false);
        StoreDataCenter.getCouponsFromStore(storeId,offset,count,new MKBusinessListener(){

            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                StoreCouponResponse storeCouponResponse= (StoreCouponResponse) baseObject;
                // A null array and an empty array both switch to the empty-state view; the adapter
                // keeps any earlier coupons, but the list is hidden.
                if(storeCouponResponse.getCoupons()!=null&&storeCouponResponse.getCoupons().length>0){
                    no_data.setVisibility(View.GONE);
                    store_coupon_recyclerview.setVisibility(View.VISIBLE);
                    storeCouponAdapter.setCoupons(storeCouponResponse.getCoupons());
                    // The whole array is replaced at once, so the full list is redrawn.
                    storeCouponAdapter.notifyDataSetChanged();
                }else {
                    no_data.setVisibility(View.VISIBLE);
                    store_coupon_recyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // On failure only the server message is shown; the list and empty-state view keep
                // whatever they last displayed.
                UIUtil.toast(StoreCouponActivity.this,baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(StoreCouponActivity.this,getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void addCoupon(String couponId){
        showLoading(false);
        UserDataCenter.addCouponNew(couponId,new MKBusinessListener(){
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(StoreCouponActivity.this,"领取成功");
                // After a successful claim, the list is reloaded with the same store id, offset
                // and count, so the claimed coupon's new state comes from the server.
                getStoreCouponData();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                UIUtil.toast(StoreCouponActivity.this,baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(StoreCouponActivity.this,getResources().getString(R.string.http_error));
            }
        });
    }
}

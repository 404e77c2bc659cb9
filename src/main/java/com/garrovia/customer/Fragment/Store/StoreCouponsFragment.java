/*
 * Lists a store's coupons and lets the user claim one. onCreateView sets up the list and calls
 * getStoreCouponData, which asks for page nowPage with up to 40 coupons and replaces the adapter's
 * whole array. A claim tap from a logged-in user runs addCoupon and fetches the list again;
 * otherwise it opens LoginActivity. getScrollableView hands the ScrollView, not the RecyclerView,
 * to the base class.
 */
package com.garrovia.customer.Fragment.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Adapter.StoreCouponAdapter;
import com.garrovia.customer.Custome.AutoMeasureLayoutManager;
import com.garrovia.customer.Fragment.HeaderViewPagerFragment;
import com.garrovia.customer.R;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponResponse;
import com.garrovia.sdk.DataCenter.Store.StoreDataCenter;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.L;
import com.garrovia.sdk.Utils.UIUtil;

public class StoreCouponsFragment extends HeaderViewPagerFragment{

    /**
     * Page size sent with each coupon request.
     */
    private final static int PAGESHOW = 40;

    private ScrollView mScrollView;

    private String storeUuid;

    private Context context;

    private RecyclerView rvStoreCoupons;
    private ImageView imgNoCoupons;

    private AutoMeasureLayoutManager linearLayoutManager;

    private StoreCouponAdapter storeCouponAdapter;

    /**
     * Page sent with every coupon request; it starts at 1.
     */
    private int nowPage = 1;

    public void setStoreUuid(String storeUuid){
        this.storeUuid = storeUuid;
    }

    public static StoreCouponsFragment newInstance(){
        StoreCouponsFragment couponsFragment = new StoreCouponsFragment();
        return couponsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i("StoreCouponsFragment");

        View view = inflater.inflate(R.layout.fragment_store_coupons, container, false);

        initView(view);

        getStoreCouponData();

        return view;
    }

    @Override
    public View getScrollableView() {
        return mScrollView;
    }

    private void initView(View view) {

        context = getActivity();

        mScrollView = (ScrollView) view.findViewById(R.id.scrollView_store_coupons);

        rvStoreCoupons = (RecyclerView) view.findViewById(R.id.rv_store_coupons);
        imgNoCoupons = (ImageView) view.findViewById(R.id.img_no_coupons);

        linearLayoutManager = new AutoMeasureLayoutManager(context);

        rvStoreCoupons.setLayoutManager(linearLayoutManager);

        storeCouponAdapter = new StoreCouponAdapter(context);

        rvStoreCoupons.setAdapter(storeCouponAdapter);

        rvStoreCoupons.setHasFixedSize(true);

        // index reads from the adapter's current coupon array, so it matches the row the user
        // tapped.
        storeCouponAdapter.setReceiveCouponListener(new StoreCouponAdapter.OnReceiveCouponListener() {
            @Override
            public void onReceiveCouponListener(View view, int index) {

                if(UserDataCenter.isLogin()) {

                    StoreCouponModel couponModel = storeCouponAdapter.getCoupons()[index];

                    addCoupon(couponModel.getUuid());

                    // The list is fetched here right after sending the claim, and fetched again
                    // from addCoupon's success callback once the claim returns.
                    getStoreCouponData();

                } else {

                    // Without a login the tap only opens LoginActivity; the claim is not repeated
                    // after the user logs in.
                    Intent intentForLogin = new Intent(context, LoginActivity.class);
                    startActivity(intentForLogin);
                }
            }
        });
    }

    /**
     * Hides the empty image first, then replaces the adapter's array with the response. The empty
     * image comes back for a non-null, zero-length array and on failure or error; a null array
     * leaves it hidden.
     */
    private void getStoreCouponData(){

        imgNoCoupons.setVisibility(View.GONE);

        StoreDataCenter.getCouponsFromStore(storeUuid, nowPage, PAGESHOW, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject object) {
                StoreCouponResponse response = (StoreCouponResponse) object;

                storeCouponAdapter.setCoupons(response.getCoupons());
                storeCouponAdapter.notifyDataSetChanged();

                if (response.getCoupons() != null &&  response.getCoupons().length == 0) {
                    imgNoCoupons.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(MKBaseObject object) {
                imgNoCoupons.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                UIUtil.toast(context, context.getResources().getString(R.string.http_error));

                imgNoCoupons.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the claim for one coupon uuid; on success it shows a fixed confirmation toast and
     * reloads the list, and on failure or error it shows the server message or the generic network
     * error.
     */
    private void addCoupon(String uuid){

        UserDataCenter.addCouponNew(uuid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject object) {
                UIUtil.toast(context, "领取成功");
                getStoreCouponData();
            }

            @Override
            public void onFail(MKBaseObject object) {
                UIUtil.toast(context, object.getMessage());
            }

            @Override
            public void onError() {
                UIUtil.toast(context, context.getResources().getString(R.string.http_error));
            }
        });
    }
}

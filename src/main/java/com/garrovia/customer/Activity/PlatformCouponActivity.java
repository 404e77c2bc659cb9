/*
 * Lists the platform coupons passed in by the caller. The parcelable list in the
 * plateCouponListlist extra is turned into an array and shown in a vertical RecyclerView through
 * VoucherCenterAdapter.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garrovia.customer.Adapter.VoucherCenterAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Store.Model.StoreCouponModel;

import java.util.ArrayList;

public class PlatformCouponActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;

    private VoucherCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_coupon);
        initView();
    }

    private void initView(){
        ArrayList<StoreCouponModel> arr = getIntent().getParcelableArrayListExtra("plateCouponListlist");
        // The array is sized to match the list, so toArray fills it in place. The adapter gets
        // exactly the coupons that were received, in the order they were received.
        StoreCouponModel[] coupon = arr.toArray(new StoreCouponModel[arr.size()]);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_platform_center);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with 1 as its second argument, and it gets the coupons before it is
        // attached to the RecyclerView.
        adapter = new VoucherCenterAdapter(this,1);
        adapter.setCoupons(coupon);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnReceiveCouponClickListener(new VoucherCenterAdapter.OnReceiveCouponClickListener() {
            @Override
            public void onReceiveCouponClickListener(String couponCode) {

            }
        });
    }
}

/*
 * Shows the shipping details of one order. The order id comes from the launching intent, and one
 * logistics request is sent during creation. Its result fills three text views with the carrier's
 * phone, the tracking number and the company. onCreate must inflate the layout and look up the
 * views before initData runs, because the success callback writes straight into those fields. On a
 * failure or a network error the loader is hidden and a toast is shown, and the fields keep their
 * layout text.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Business.MKBaseObject;
import com.garrovia.sdk.Business.MKBusinessListener;
import com.garrovia.sdk.DataCenter.Order.Model.DeliveryResponse;
import com.garrovia.sdk.DataCenter.Order.OrderDataCenter;
import com.garrovia.sdk.Utils.UIUtil;

/**
 * 配送方式的物流查看
 */
public class ExpressActivity extends BaseFragmentActivity {

    /**
     * These three views are written only by the viewLogistics success callback, so they must be
     * bound in initView before the request starts.
     */
    private TextView ship_mobile_content, ship_num_content, ship_resource_content;
    private ScrollView scrollView;
    public static final String INTENT_EXPRESS_INFO = "express_info";
    /**
     * Read from the "order_id" extra. It stays null when there is no intent or no such extra, and
     * the request is still sent with that value.
     */
    private String order_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        initView();
        initData();
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ship_mobile_content = (TextView) findViewById(R.id.ship_mobile_content);
        ship_num_content = (TextView) findViewById(R.id.ship_num_content);
        ship_resource_content = (TextView) findViewById(R.id.ship_resource_content);

    }

    private void initData() {
        if (getIntent() != null) {
            // The key is the literal "order_id", not INTENT_EXPRESS_INFO, so the launching screen
            // must use this same string.
            order_uid = getIntent().getStringExtra("order_id");
        }
        getDeliveryInfoData();
    }

    private void nullExpress() {
        findViewById(R.id.scrollview).setVisibility(View.GONE);
        findViewById(R.id.null_express).setVisibility(View.VISIBLE);
    }

    private void haveExpress() {
        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
        findViewById(R.id.null_express).setVisibility(View.GONE);
    }

    //根据订单号查看物流信息
    private void getDeliveryInfoData() {
        // The loader is shown before the asynchronous call, and every one of the three callbacks
        // hides it again, so no outcome leaves it on screen.
        showLoading(false);
        OrderDataCenter.viewLogistics(order_uid, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                hideLoading();
                // The cast assumes viewLogistics always delivers a DeliveryResponse on success.
                // Any other type would throw ClassCastException here.
                DeliveryResponse response = (DeliveryResponse) baseObject;
                ship_mobile_content.setText(response.getDelivery().getLogisCompanyTel());// 物流人员电话
                ship_num_content.setText(response.getDelivery().getLogicNo());// 物流单号
                ship_resource_content.setText(response.getDelivery().getLogisCompany());// 物流公司

            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                hideLoading();
                // Shows the message carried by the failed result object. This path does not use
                // the generic network error string.
                UIUtil.toast(ExpressActivity.this, baseObject.getMessage());
            }

            @Override
            public void onError() {
                hideLoading();
                UIUtil.toast(ExpressActivity.this, getResources().getString(R.string.http_error));
            }
        });

    }

}

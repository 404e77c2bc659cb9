/*
 * Offers two after-sales choices for an order, return with refund or exchange, and opens the
 * matching form screen. The order detail and main models arrive as serializable intent extras and
 * are read in onCreate after the rows get their click listener; they are used only when a row is
 * tapped. Both are forwarded under the same extra keys, so the next screen can read them the same
 * way.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.DataCenter.Order.Model.OrderDetailModel;
import com.garrovia.sdk.DataCenter.Order.Model.OrderMainModel;

public class AftersaleRefundActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RelativeLayout rl_tuihuotuikuan;
    private RelativeLayout rl_replacing;
    private OrderMainModel orderMainModel;
    private OrderDetailModel orderDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersale_refund);
        initView();
        getIntentData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null for a missing key, which leaves the field null; a
            // present extra of another type would make the cast throw ClassCastException.
            orderDetailModel = (OrderDetailModel) intent.getSerializableExtra("orderModel");
            orderMainModel = (OrderMainModel) intent.getSerializableExtra("orderMainModel");
        }
    }

    private void initView() {
        rl_tuihuotuikuan = (RelativeLayout) findViewById(R.id.rl_tuihuotuikuan);
        rl_tuihuotuikuan.setOnClickListener(this);
        rl_replacing = (RelativeLayout) findViewById(R.id.rl_replacing);
        rl_replacing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_tuihuotuikuan:
                Intent tuihuoIntent = new Intent(AftersaleRefundActivity.this,SalesReturnServiceEditActivity.class);
                // The models are forwarded only as a pair; if either is null, the form screen
                // starts with no order extras. The exchange branch below uses the same rule.
                if(orderDetailModel != null && orderMainModel != null){
                    tuihuoIntent.putExtra("orderMainModel",orderMainModel);
                    tuihuoIntent.putExtra("orderModel",orderDetailModel);
                }
                startActivity(tuihuoIntent);
                break;
            case R.id.rl_replacing:
                Intent replacingIntent = new Intent(AftersaleRefundActivity.this, ApplyForExchangeActivity.class);
                if(orderDetailModel != null && orderMainModel != null){
                    replacingIntent.putExtra("orderMainModel",orderMainModel);
                    replacingIntent.putExtra("orderModel",orderDetailModel);
                }
                startActivity(replacingIntent);
                break;
        }
    }
}

/*
 * Shows a list of after-sales entries backed by AfterSalesAdapter and hooks the adapter's
 * item-click, cancel-application and query-progress callbacks, each of which shows a toast naming
 * itself.
 */
package com.garrovia.customer.Activity.AfterSales;

import android.os.Bundle;
import android.widget.ListView;

import com.garrovia.customer.Adapter.AfterSalesAdapter;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.UIUtil;

public class AfterSalesActivity extends BaseFragmentActivity {


    private ListView afterSalesListView;
    private AfterSalesAdapter afterSalesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);
        initView();
        initListener();
    }

    private void initListener() {
        // Assigns the callback straight to the adapter's public field, so this must run after
        // initView has created the adapter; onCreate keeps that order.
        afterSalesAdapter.afterSalesItem0nClickListener  = new AfterSalesAdapter.AfterSalesItem0nClickListener() {
            @Override
            public void OnItemClickListener() {
                UIUtil.toast(AfterSalesActivity.this,"OnItemClickListener");
            }
            @Override
            public void OnApplyCancelClickListener() {
                UIUtil.toast(AfterSalesActivity.this,"OnApplyCancelClickListener");
            }
            @Override
            public void OnQueryProgressClickListener() {
                UIUtil.toast(AfterSalesActivity.this,"OnQueryProgressClickListener");
            }
        };
    }

    private void initView() {
        afterSalesListView = (ListView) findViewById(R.id.listview_after_sales);
        afterSalesAdapter = new AfterSalesAdapter(this);
        afterSalesListView.setAdapter(afterSalesAdapter);
    }

}

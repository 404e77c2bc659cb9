/*
 * Shows the static goods list layout and has no behaviour of its own.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**
 * 首页进入并查询该商品的列表
 */
public class GoodsListActivity extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
    }
}

/*
 * Shows the favourite-items layout; initView and initListener run after setContentView but have
 * empty bodies, so only the layout itself appears.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**产品收藏界面
 * */
public class CollectProductActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_item);
        initView();
        initListener();

    }

    private void initView() {


    }

    private void initListener() {


    }
}

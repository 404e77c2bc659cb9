/*
 * Shows the followed-shops layout; initView and initListener are called after setContentView but
 * contain no code, so only the static layout is displayed.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**关注的店铺列表界面
 * */
public class CollectStoreActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_store);
        initView();
        initListener();

    }

    private void initView() {


    }

    private void initListener() {


    }
}

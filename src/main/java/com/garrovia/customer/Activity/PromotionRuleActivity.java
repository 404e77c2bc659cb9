/*
 * Shows the promotion rules screen by inflating its layout; it loads no data and sets no
 * listeners.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**
 *  促销规则
 */

public class PromotionRuleActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_rule);


    }
}

/*
 * Shows the drag-style order detail layout and stores the item_uid and promotion_item_uid extras
 * as the product and promotion IDs.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

public class NewDetailActivity extends BaseFragmentActivity {

    private String productId;
    private String promotionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail_drag);
        initView();

    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Both IDs stay null when the extras are absent.
            productId = intent.getStringExtra("item_uid");
            promotionId = intent.getStringExtra("promotion_item_uid");
        }

    }

}

/*
 * Shows the matching discount layout through a plain Activity rather than BaseFragmentActivity;
 * onCreate only sets the content view.
 */
package com.garrovia.customer.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.R;

/**
 * Implements View.OnClickListener, whose onClick here only reads the clicked view's id.
 */
public class MatchingDiscountActivity extends Activity implements View.OnClickListener {
    private Context context;
    private TextView mdc_tv_combo1;
    private TextView mdc_tv_combo2;
    private TextView mdc_tv_combo3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_discount);
    }

    private void initView(){
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}

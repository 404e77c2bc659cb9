/*
 * Screen that only inflates the balance layout on creation; it loads no data and sets no
 * listeners.
 */
package com.garrovia.customer.Activity;

import android.os.Bundle;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

public class BalanceActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
    }
}

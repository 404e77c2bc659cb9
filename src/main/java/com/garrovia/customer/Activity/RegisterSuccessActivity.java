/*
 * Confirms a finished registration; the button and the back key take the same route back to
 * LoginActivity.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;

/**
 * 注册成功. The button and the back key both return to the log-in screen.
 */
public class RegisterSuccessActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        findViewById(R.id.register_success_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed so that the button and the back key leave the screen the
                // same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP: if a LoginActivity is already in the task, the activities above it are closed
        // and it is brought forward instead of a second copy being stacked; finish then removes
        // this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

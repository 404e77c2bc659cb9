/*
 * Picks the first screen at launch. It opens WelcomeActivity while the stored IS_NEED_WELCOME flag
 * is true or unset, and MainActivity otherwise, passes HomeFragment's tag either way, and then
 * closes itself.
 */
package com.garrovia.customer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.sdk.Utils.MKStorage;

/**
 * Launcher. Shows WelcomeActivity until MainActivity has cleared IS_NEED_WELCOME, then goes
 * straight to the Home tab.
 */
public class StartActivity extends Activity {
    public static final String IS_NEED_WELCOME = "is_need_welcome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a first launch with nothing stored shows the welcome screen.
        boolean needWelcome = MKStorage.getBooleanValue(IS_NEED_WELCOME, true);
        Intent intent = new Intent(this, needWelcome ? WelcomeActivity.class : MainActivity.class);
        intent.putExtra("tag", HomeFragment.TAG);
        startActivity(intent);
        // Finishing here keeps the launcher off the back stack, so back never returns to it.
        finish();
    }
}

package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.StartActivity;
import com.garrovia.customer.Activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start, the tabs and the location. */
@RunWith(AppRunner.class)
public class StartTest {

    @After
    public void forgetLocation() {
        System.clearProperty("garrovia.location.latitude");
        System.clearProperty("garrovia.location.longitude");
        System.clearProperty("garrovia.location.city");
    }

    /**
     * Shorthand for Screen.next; each test treats its result as the activity started from the one
     * given.
     */
    private static Activity next(Activity from) {
        return Screen.next(from);
    }

    @Test
    public void launchShowsTheWelcomeOnceThenHomeWithTheSeededPage() {
        Activity welcome = next(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(welcome instanceof WelcomeActivity);
        Screen.settle();
        // the countdown runs on a real timer: 3秒, 2秒, 1秒
        assertTrue(((TextView) welcome.findViewById(R.id.flashtimeout)).getText().toString().matches("[123]秒"));

        ((android.view.ViewGroup) welcome.findViewById(R.id.viewpaper)).getChildAt(0).performClick();
        // Clicking the first child of the welcome pager leads on to MainActivity.
        Activity main = next(welcome);
        Screen.settle();
        assertTrue(main instanceof MainActivity);
        RecyclerView home = main.findViewById(R.id.cycler_view);
        // The seeded home page must give more than three adapter items, and the category header
        // must read 全部分类.
        assertTrue(home.getAdapter().getItemCount() > 3);
        assertEquals("全部分类", ((TextView) main.findViewById(R.id.tv_cate_title)).getText().toString());

        // A second launch of StartActivity goes straight to MainActivity, so the welcome is shown
        // only once.
        assertTrue(next(Robolectric.buildActivity(StartActivity.class).setup().get()) instanceof MainActivity);
    }

    @Test
    public void tabsShowCategoriesAndSpecialsAndGateCartAndMineBehindTheLogIn() {
        // MainActivity is opened on the home tab by passing HomeFragment.TAG as the "tag" extra.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tag", com.garrovia.customer.Fragment.Home.HomeFragment.TAG)).setup().get();
        Screen.settle();
        main.findViewById(R.id.navigation_category).performClick();
        Screen.settle();
        assertTrue(((android.widget.ListView) main.findViewById(R.id.listview_left)).getAdapter().getCount() > 1);
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_brand_right)).getAdapter().getItemCount() > 0);
        main.findViewById(R.id.navigation_special).performClick();
        Screen.settle();
        assertTrue(((RecyclerView) main.findViewById(R.id.frag_special_rv)).getAdapter().getItemCount() > 1);

        main.findViewById(R.id.navigation_mine).performClick();
        Screen.settle();
        // Without a log-in, the mine tab starts LoginActivity instead of showing its page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A VIEW intent for a cart page URL also opens MainActivity, and without a log-in it too
        // leads to LoginActivity.
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.example.com/cart.html"))).setup().get();
        Screen.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locatedCityIsOfferedAndAcceptedShowsOnHome() {
        System.setProperty("garrovia.location.latitude", "30.27");
        System.setProperty("garrovia.location.longitude", "120.15");
        System.setProperty("garrovia.location.city", "杭州市");
        // The permissions are granted before the activity is built, and the city dialog is then
        // expected right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tag", com.garrovia.customer.Fragment.Home.HomeFragment.TAG)).setup().get();
        Screen.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // method_two is the dialog choice that accepts the offered city; the dialog must close
        // afterwards.
        dialog.findViewById(R.id.method_two).performClick();
        Screen.settle();
        assertFalse(dialog.isShowing());
        // The accepted city shows on the home header and is also stored under current_city in the
        // share_location preferences.
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_shop_location)).getText().toString());
        assertEquals("杭州市", main.getSharedPreferences("share_location", 0).getString("current_city", ""));
    }
}

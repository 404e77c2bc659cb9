package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.sdk.View.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CartTest {
    @Before
    public void reset() throws ReflectiveOperationException {
        AppRunner.BACKEND.reset();
        // a new default EventBus: screens left from earlier tests are registered on the old one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static; once it is null, the next EventBus.getDefault() builds
        // a fresh bus.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens the detail page's spec sheet with a button, picks the first area (if asked), types the quantity and confirms. */
    static void sku(Activity detail, int button, String num, boolean area) {
        // The button opens the spec sheet fragment, whose views are found under
        // detail_sheet_fragment below.
        detail.findViewById(button).performClick();
        Screen.settle();
        View sheet = detail.findViewById(R.id.detail_sheet_fragment);
        // With area set, the address picker dialog is confirmed unchanged, and the settle lets the
        // sheet take the chosen area before the quantity is typed.
        if (area) {
            sheet.findViewById(R.id.relative_get_address).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            Screen.settle();
        }
        TextView n = sheet.findViewById(R.id.sku_number);
        n.setText(num);
        // Marks the quantity field as the activity's focused view, as it would be after a user
        // typed into it, before the confirm tap.
        shadowOf(detail).setCurrentFocus(n);
        sheet.findViewById(R.id.sku_confirm).performClick();
        Screen.settle();
    }

    static Activity detail(String uid) {
        Activity d = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("item_uid", uid)).setup().get();
        Screen.settle();
        return d;
    }

    static MainActivity cart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", CartFragment.TAG)).setup().get();
        Screen.settle();
        return main;
    }

    /** The cart row showing this text (a store or product name), else null. */
    static View row(Activity a, String text) {
        // A RecyclerView's children are only its laid-out rows, so a row outside the layout gives
        // null just like a missing one. Each row is matched on its product name (tv_intro) or its
        // store name (tv_source_name).
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            for (int id : new int[]{R.id.tv_intro, R.id.tv_source_name}) {
                TextView t = v.findViewById(id);
                if (t != null && t.getText().toString().equals(text)) return v;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        // The settle lets the click's request and the list refresh finish before the caller
        // asserts.
        Screen.settle();
    }

    @Test
    public void addToCartAfterLoggingInRaisesTheBadge() {
        // Not logged in yet, so confirming the sheet starts LoginActivity instead of adding; the
        // test builds that screen from the started intent by hand.
        Activity d = detail("p3");
        sku(d, R.id.addcart, "2", true);
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) l.findViewById(R.id.login_et_phone)).setText(Screen.MOBILE);
        ((TextView) l.findViewById(R.id.login_et_password)).setText(Screen.PASSWORD);
        l.findViewById(R.id.login_tv_login).performClick();
        // After login the pending add goes through: the success toast shows, the detail badge
        // reads 8, and the charger line, which held 2, now shows x4.
        Screen.settle();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", text(d, R.id.cart_num));
        assertEquals("x4", ((TextView) row(cart(), "极光65W氮化镓快充").findViewById(R.id.tv_buy_num)).getText().toString());
    }

    @Test
    public void cartGroupsLinesByStoreWithRecommendations() {
        Screen.logIn();
        MainActivity main = cart();
        // Counts every adapter item, store rows, product rows and recommendations together, which
        // is more than row() can match.
        assertEquals(11, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("x2", ((TextView) row(main, "青禾不锈钢保温杯500ml").findViewById(R.id.tv_buy_num)).getText().toString());
        // Tapping a store's name opens that store's home page with its id in store_id.
        click(row(main, "暖居生活馆"), R.id.tv_source_name);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s2", store.getStringExtra("store_id"));

        // A second account with an empty cart: its cart shows 6 adapter items, and adding from the
        // first one leaves MainActivity on the home tab.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_phone)).setText("13900139000");
        ((TextView) login.findViewById(R.id.login_et_password)).setText("test5678");
        login.findViewById(R.id.login_tv_login).performClick();
        Screen.settle();
        MainActivity empty = cart();
        RecyclerView rv = empty.findViewById(R.id.recyclerView);
        assertEquals(6, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.add_cart).performClick();
        Screen.settle();
        assertTrue(((RadioButton) empty.findViewById(R.id.navigation_main)).isChecked());
    }

    @Test
    public void selectingItemsStoresOrAllUpdatesTheTotals() {
        Screen.logIn();
        MainActivity main = cart();
        // Nothing starts selected, so the count is 0. The phone alone gives 1 and ￥1999.00. The
        // store box selects that store's two lines, count 3, adding ￥357.00 for ￥2356.00.
        // Select-all takes the last line for 4 and ￥2494.00, so that line is worth ￥138.00.
        assertEquals("去结算(0)", text(main, R.id.tv_go_to_pay));
        click(row(main, "极光X1 智能手机"), R.id.check_box);
        assertEquals("去结算(1)", text(main, R.id.tv_go_to_pay));
        assertEquals("￥1999.00", text(main, R.id.tv_total_price));
        click(row(main, "暖居生活馆"), R.id.determine_chekbox);
        assertEquals("去结算(3)", text(main, R.id.tv_go_to_pay));
        assertEquals("￥2356.00", text(main, R.id.tv_total_price));
        main.findViewById(R.id.all_chekbox).performClick();
        Screen.settle();
        assertEquals("去结算(4)", text(main, R.id.tv_go_to_pay));
        assertEquals("￥2494.00", text(main, R.id.tv_total_price));
    }

    @Test
    public void quantityFollowsPlusMinusAndTypingWithinOneAndTheStock() {
        Screen.logIn();
        MainActivity main = cart();
        ((TitleBar) main.findViewById(R.id.cart_title_bar)).getDefaultRight().performClick();
        Screen.settle();
        click(row(main, "极光65W氮化镓快充"), R.id.tv_add);
        assertEquals("3", ((TextView) row(main, "极光65W氮化镓快充").findViewById(R.id.tv_num)).getText().toString());
        // Minus on the phone is refused with a toast, since its quantity cannot go below one.
        click(row(main, "极光X1 智能手机"), R.id.tv_reduce);
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(row(main, "极光X1 智能手机"), R.id.tv_num);
        // Typing 50 into the number dialog shows the stock toast at once, before confirm; the
        // reloaded cart then shows x20, the stock limit, and the charger keeps its 3.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_num)).setText("50");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.confirm).performClick();
        Screen.settle();
        MainActivity again = cart();
        assertEquals("x20", ((TextView) row(again, "极光X1 智能手机").findViewById(R.id.tv_buy_num)).getText().toString());
        assertEquals("x3", ((TextView) row(again, "极光65W氮化镓快充").findViewById(R.id.tv_buy_num)).getText().toString());
    }

    @Test
    public void removeAnItemInEditMode() {
        Screen.logIn();
        MainActivity main = cart();
        ((TitleBar) main.findViewById(R.id.cart_title_bar)).getDefaultRight().performClick();
        Screen.settle();
        // The delete tap opens a dialog whose method_two button confirms it; the line is gone from
        // the live list and from a reloaded cart.
        click(row(main, "极光65W氮化镓快充"), R.id.tv_goods_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        Screen.settle();
        assertNull(row(main, "极光65W氮化镓快充"));
        assertNull(row(cart(), "极光65W氮化镓快充"));
    }

    @Test
    public void claimAStoresCouponFromTheCart() {
        Screen.logIn();
        MainActivity main = cart();
        click(row(main, "极光数码旗舰店"), R.id.tv_store_get_coupon);
        ListView list = main.findViewById(R.id.get_coupon_list);
        assertTrue(list.getVisibility() == View.VISIBLE);
        assertEquals("极光数码旗舰店", text(main, R.id.coupon_tip_storename));
        click(coupon(list, "极光满1000减100"), R.id.do_get_coupon);
        assertEquals("恭喜,领券成功!", ShadowToast.getTextOfLatestToast());
        click(coupon(list, "极光满500减50"), R.id.do_get_coupon);
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        click(coupon(list, "极光无门槛10元"), R.id.do_get_coupon);
        assertEquals("优惠券已领完", ShadowToast.getTextOfLatestToast());
    }

    static View coupon(ListView list, String name) {
        for (int i = 0; ; i++) {
            // A ListView holds only visible rows, so position i is scrolled into view first;
            // subtracting the first visible position turns it into a child index. There is no
            // upper bound: the loop stops only on a match.
            list.setSelection(i);
            Screen.settle();
            View v = list.getChildAt(i - list.getFirstVisiblePosition());
            if (((TextView) v.findViewById(R.id.get_coupon_desc)).getText().toString().equals(name)) return v;
        }
    }

    @Test
    public void checkOutTheSelectedItems() {
        Screen.logIn();
        MainActivity main = cart();
        // With nothing selected the pay button only toasts; with two lines selected it starts
        // OrderActivity with their ids joined by a comma in item_uid.
        main.findViewById(R.id.tv_go_to_pay).performClick();
        assertEquals("没有选中的商品", ShadowToast.getTextOfLatestToast());
        click(row(main, "极光X1 智能手机"), R.id.check_box);
        click(row(main, "极光65W氮化镓快充"), R.id.check_box);
        main.findViewById(R.id.tv_go_to_pay).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("s1_p1_p1a,s1_p3_p3a", order.getStringExtra("item_uid"));
    }
}

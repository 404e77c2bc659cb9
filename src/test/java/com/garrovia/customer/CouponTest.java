/*
 * Robolectric tests for the coupon manager, the voucher centre and the card bag, plus static
 * helpers that locate views by the text they show. find walks the view tree depth-first and skips
 * hidden subtrees. tap and row both start from find's match and climb through parents: tap stops
 * at the first view with a click listener, and row stops at the direct child of a RecyclerView.
 * home builds the main screen on the home tab, and mine first logs in and then switches to the
 * mine tab, which is where the coupon and card tests start. The fake backend is reset before each
 * test.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.CardDetailActivity;
import com.garrovia.customer.Activity.CouponManagerActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.VoucherCenterActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My coupons, the voucher centre, the card bag; and screen helpers that other tests use too. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class CouponTest {

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /** Builds the activity that {@code from} started last and lets its requests answer. */
    static Activity next(Activity from) {
        return Screen.next(from);
    }

    /** The first shown TextView under root whose text starts with text, or null. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside a GONE or
        // INVISIBLE container is never matched, even when the child itself is visible.
        if (root.getVisibility() != View.VISIBLE) return null;
        // This is a prefix match. A search text also matches longer texts that start with it, and
        // the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        // find returns null when no shown text matches, and the loop below then throws a
        // NullPointerException. It also fails if no ancestor up to the root has a click listener.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Settling after the click lets the tap's effects finish, so callers can check toasts or
        // started screens right away.
        Screen.settle();
    }

    /** The list row that shows text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static MainActivity home() {
        // The tag extra picks the home fragment as the starting tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tag", HomeFragment.TAG)).setup().get();
        Screen.settle();
        return main;
    }

    static Activity mine() {
        // Logging in comes before the screen is built, so the mine tab opens with the user's data.
        Screen.logIn();
        Activity main = home();
        main.findViewById(R.id.navigation_mine).performClick();
        Screen.settle();
        return main;
    }

    static int rows(Activity a, int id) {
        // This counts the adapter's items, not the laid-out children, so rows off screen are
        // counted too.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void myCouponsAreSplitIntoUnusedUsedAndExpired() {
        Activity main = mine();
        main.findViewById(R.id.linear_all_coupon).performClick();
        Activity coupons = next(main);
        assertTrue(coupons instanceof CouponManagerActivity);
        assertEquals("未使用(4)", ((TextView) coupons.findViewById(R.id.coupon_unused)).getText().toString());
        assertEquals("已使用(2)", ((TextView) coupons.findViewById(R.id.coupon_used)).getText().toString());
        assertEquals("已过期(2)", ((TextView) coupons.findViewById(R.id.coupon_exprise)).getText().toString());
        // find is given the decor view, so the coupon title matches wherever it appears on the
        // screen.
        assertTrue(find(coupons.getWindow().getDecorView(), "平台满300减30") != null);
    }

    @Test
    public void voucherCentreNeedsLogInThenClaimsACouponOnce() {
        MainActivity main = home();
        // Before log-in the voucher-centre entry only shows a toast. After Screen.logIn, the same
        // tap on the same main screen starts the centre, so the main screen is not rebuilt.
        tap(main.getWindow().getDecorView(), "领券中心");
        assertEquals("您还未登录,不能操作", ShadowToast.getTextOfLatestToast());

        Screen.logIn();
        tap(main.getWindow().getDecorView(), "领券中心");
        Activity centre = next(main);
        assertTrue(centre instanceof VoucherCenterActivity);
        View root = centre.getWindow().getDecorView();
        // Three cases are checked. A coupon already fully claimed shows 已领完, the 线下 coupon is not
        // listed at all, and claimable coupons show 立即领取.
        assertEquals("已领完", claim(root, "极光满500减50").getText().toString());
        assertNull(find(root, "极光线下满200减30"));
        assertEquals("立即领取", claim(root, "平台满500减50").getText().toString());
        TextView claim = claim(root, "极光满1000减100");
        assertEquals("立即领取", claim.getText().toString());
        // After a successful claim the row is looked up again, because the list rebinds. It now
        // shows 已领完 and is disabled, so the coupon cannot be claimed a second time.
        claim.performClick();
        Screen.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        claim = claim(root, "极光满1000减100");
        assertEquals("已领完", claim.getText().toString());
        assertFalse(claim.isEnabled());
    }

    @Test
    public void voucherCentreShowsTheShareAlreadyClaimed() {
        Screen.logIn();
        MainActivity main = home();
        tap(main.getWindow().getDecorView(), "领券中心");
        View root = next(main).getWindow().getDecorView();
        // The sale column shows the share already claimed, as a percentage with one decimal place
        // after a two-space gap.
        assertEquals("已抢  25.0%", ((TextView) row(root, "极光满500减50").findViewById(R.id.tv_voucher_center_sale)).getText().toString());
    }

    private static TextView claim(View root, String coupon) {
        // This throws a NullPointerException through row when the coupon is not listed.
        return row(root, coupon).findViewById(R.id.tv_voucher_center_receive);
    }

    @Test
    public void cardBagListsMyCardsAndOpensOne() {
        Activity main = mine();
        main.findViewById(R.id.linear_card_bag).performClick();
        Activity bag = next(main);
        // Two cards are seeded. The detail button on the 家政服务次卡 row opens CardDetailActivity
        // showing that card's number and store name.
        assertEquals(2, rows(bag, R.id.rcv_card_bag));
        row(bag.getWindow().getDecorView(), "家政服务次卡").findViewById(R.id.tv_card_bag_detail).performClick();
        Activity card = next(bag);
        assertTrue(card instanceof CardDetailActivity);
        assertEquals("AX-5566-7788", ((TextView) card.findViewById(R.id.tv_card_detail_num)).getText().toString());
        assertEquals("安心到家服务", ((TextView) card.findViewById(R.id.tv_card_detail_store_name)).getText().toString());
    }
}

/*
 * Covers the points screens. These are the account centre's points entry and its history, plus the
 * points shop opened from the home screen by tapping its label: its hot list, full list, category
 * pager and exchange records. Row lookup, tapping by text and fetching the started activity come
 * from CouponTest. The h2000dp qualifier gives a screen tall enough to lay out every row of these
 * lists at once. The backend is reset before each test, and only some tests log in.
 */
package com.garrovia.customer;

import static com.garrovia.customer.CouponTest.find;
import static com.garrovia.customer.CouponTest.next;
import static com.garrovia.customer.CouponTest.row;
import static com.garrovia.customer.CouponTest.rows;
import static com.garrovia.customer.CouponTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Activity.IntegralActivity;
import com.garrovia.customer.Activity.IntergralInfoActivity;
import com.garrovia.customer.Activity.JFShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** My points, the points shop, its lists and my exchange records. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class PointsTest {

    @Test
    public void myPointsAndTheirHistory() {
        Activity main = CouponTest.mine();
        main.findViewById(R.id.linear_integral).performClick();
        Activity points = next(main);
        assertTrue(points instanceof IntegralActivity);
        // The points screen lists four payment-detail rows, and its history screen lists the same
        // four.
        assertEquals(4, rows(points, R.id.rcv_payment_detail));
        points.findViewById(R.id.rl_payment_detail).performClick();
        Activity history = next(points);
        assertTrue(history instanceof IntergralInfoActivity);
        assertEquals(4, rows(history, R.id.rcv_payment_detail1));
        // No entry may show two signs at once, as "+-500" would if a plus were put in front of an
        // already negative amount.
        assertFalse(Screen.describe(history.getWindow().getDecorView()).contains("+-500"));
        // The row labelled as the sign-in reward shows its gain with a plus sign.
        assertEquals("+10", ((TextView) row(history.getWindow().getDecorView(), "签到赠送").findViewById(R.id.tv_integral)).getText().toString());
    }

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /**
     * Works either logged in or out; a caller that needs the balance calls Screen.logIn first.
     */
    static Activity shop() {
        Activity main = CouponTest.home();
        tap(main.getWindow().getDecorView(), "积分商城");
        return next(main);
    }

    @Test
    public void pointsShopShowsMyPointsAndOpensAPointsProduct() {
        Activity shop = shop();
        assertTrue(shop instanceof JFShopActivity);
        // Logged out, the balance view is missing from the layout altogether, not merely left
        // empty.
        assertNull(shop.findViewById(R.id.tv_jf_shop_info_num));
        assertEquals(3, rows(shop, R.id.rcv_jf_shop_hot));

        Screen.logIn();
        shop = shop();
        // After login the header shows the balance followed by its unit.
        assertEquals("2650 积分", ((TextView) shop.findViewById(R.id.tv_jf_shop_info_num)).getText().toString());
        row(shop.findViewById(R.id.rcv_jf_shop_hot), "星河晴雨两用折叠伞").performClick();
        Activity detail = next(shop);
        // The detail is opened as product type "102", the points-product type. Its flow layout
        // must offer the option of 500 points plus ¥20.00.
        assertEquals("102", detail.getIntent().getStringExtra("product_type"));
        assertEquals("星河晴雨两用折叠伞", ((TextView) detail.findViewById(R.id.product_title)).getText().toString());
        assertTrue(find(detail.findViewById(R.id.tfl_jf_flow), "500 ¥20.00") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes
    public void allPointsProductsOpenInDetail() {
        Activity shop = shop();
        shop.findViewById(R.id.tv_jf_shop_hot_more).performClick();
        Activity all = next(shop);
        assertEquals(3, rows(all, R.id.rcv_jf_shop_product_list));
        View cell = row(all.getWindow().getDecorView(), "青禾陶瓷马克杯");
        assertEquals(1, ((TextView) cell.findViewById(R.id.tv_jf_shop_product_list_name)).getLineCount());
        assertEquals(1, ((TextView) cell.findViewById(R.id.tv_jf_shop_product_list_price)).getLineCount());
        cell.findViewById(R.id.tv_jf_shop_product_list_action).performClick();
        assertEquals("p16", next(all).getIntent().getStringExtra("item_uid"));
    }

    @Test
    public void pointsProductsByCategory() {
        Activity shop = shop();
        tap(shop.getWindow().getDecorView(), "出行装备");
        // The category list sits two levels below its ViewPager, so walking up from it reaches the
        // pager. Tapping the category label has moved the pager to page 1.
        ViewPager pager = (ViewPager) shop.findViewById(R.id.rcv_jf_shop_groom).getParent().getParent();
        assertEquals(1, pager.getCurrentItem());
        View travel = pager.getChildAt(1);
        assertEquals(1, ((RecyclerView) travel.findViewById(R.id.rcv_jf_shop_groom)).getAdapter().getItemCount());
        tap(travel, "星河晴雨两用折叠伞");
        assertEquals("p11", next(shop).getIntent().getStringExtra("item_uid"));
    }

    @Test
    public void myExchangeRecords() {
        Screen.logIn();
        Activity shop = shop();
        shop.findViewById(R.id.tv_jf_shop_record_exchange).performClick();
        Activity records = next(shop);
        // The logged-in user has two exchange records, one paid with 500 points and ¥0.00.
        assertEquals(2, rows(records, R.id.rcv_jf_shop_record_exchange));
        assertTrue(find(records.getWindow().getDecorView(), "500积分 + ¥0.00") != null);
    }
}

/*
 * Exercises the home, category and special tabs of MainActivity and the screens they open, using
 * Robolectric and the app's fake backend. Static helpers are shared with other tests: tab() opens
 * MainActivity on a fragment tag, and row() scrolls a RecyclerView until a holder exists. opened()
 * pops the next started intent and checks its class and extras, while pull() and tap() send raw
 * touch sequences. Most tests open a tab, settle, click a view and then call opened(). Since each
 * call consumes one started intent, clicks and opened() calls must pair up in order.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovia.customer.Activity.CollectionShopActivity;
import com.garrovia.customer.Activity.CouponManagerActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.IntegralActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OnLineSerWebActivity;
import com.garrovia.customer.Activity.ProductListActivity;
import com.garrovia.customer.Activity.RecommendStoreActivity;
import com.garrovia.customer.Activity.SpecialFlashSaleActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Activity.Store.StoreInfoActivity;
import com.garrovia.customer.Activity.VoucherCenterActivity;
import com.garrovia.customer.Fragment.AllCategorise.CateFragment;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.Special.SpecialFragment;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.sdk.dataprovider.DataHelper;
import com.garrovia.sdk.dataprovider.model.CacheInfo;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home, promoted targets, categories, recommended stores, special sale, flash-sale topic. */
@RunWith(AppRunner.class)
public class HomeTest {

    /**
     * The tag extra picks the fragment shown; the first intent started after setup is the
     * permission request, popped here so a test's first opened() sees its own click.
     */
    static MainActivity tab(String tag) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", tag)).setup().get();
        shadowOf(main).getNextStartedActivity(); // the permission request
        return main;
    }

    /** The row at pos of a list, scrolled into view. */
    static View row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled and settled first; this is how rows such as 11 or 29 become
        // reachable.
        rv.scrollToPosition(pos);
        Screen.settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Asserts the screen from last started cls, with extra key=value when given, and returns it. */
    static Intent opened(Activity from, Class<?> cls, Object... extra) {
        // extra holds key, value pairs and k steps by two, so {"a", "1", "b", "2"} checks a=1 and
        // b=2; values are compared with equals, so an int 1 matches only an Integer extra.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extra.length; k += 2) assertEquals(extra[k + 1], i.getExtras().get((String) extra[k]));
        return i;
    }

    static void pull(View ptr) {
        // All three events share the time t; down at y=10, then move and up at y=600, all at
        // x=100, give the view a 590-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void homeShowsTheCachedPageFirstThenTheFreshOneAndPullRefreshes() {
        // A cache entry keyed getIndex with one product is stored before the activity is built, so
        // the first render can come from it.
        CacheInfo stale = new CacheInfo();
        stale.setPositionKey("getIndex");
        stale.setJsonData("{\"return_code\":\"0\",\"secondItemWindow\":[{\"uuid\":\"p1\",\"name\":\"旧\",\"price\":\"1\"}]}");
        DataHelper.updateOrInsertCacheInfo(org.robolectric.RuntimeEnvironment.getApplication(), stale);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG));
        MainActivity main = c.create().start().get();
        RecyclerView rv = main.findViewById(R.id.cycler_view);
        // Before resume the adapter holds 11 items; once resumed and settled the fresh page gives
        // 16, and the rows below are read from that page.
        assertEquals(11, rv.getAdapter().getItemCount());
        c.resume().visible();
        Screen.settle();
        assertEquals(16, rv.getAdapter().getItemCount());
        assertEquals(3, ((android.view.ViewGroup) row(rv, 0).findViewById(R.id.scroll_view)).getChildCount());
        assertEquals(8, ((RecyclerView) row(rv, 1).findViewById(R.id.cycler_view_cate_grid)).getAdapter().getItemCount());
        assertTrue(text(row(rv, 5), R.id.tv_title_left).endsWith("极光X1 智能手机"));
        assertEquals("推荐店铺", text(row(rv, 7), R.id.title));
        assertEquals(3, ((RecyclerView) row(rv, 8).findViewById(R.id.cycler_view_store)).getAdapter().getItemCount());
        assertTrue(text(row(rv, 10), R.id.tv_left_product_title).endsWith("极光平板 T10"));

        View ptr = main.findViewById(R.id.ptr_frame_layout);
        // Scrolls back to the first row so the list is at its top when the drag starts.
        row(rv, 0);
        pull(ptr);
        // While the pull is in progress the list is shifted down; after settle the shift is back
        // to 0 and the refreshed page still has 16 items.
        assertNotEquals(0f, rv.getTranslationY());
        Screen.settle();
        assertEquals(0f, rv.getTranslationY(), 0);
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    /**
     * Sends a down and an up at (10, 10) with one timestamp, for views that react to touch events
     * rather than performClick, such as row 0's scroll_view.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void promotedTargetsOpenTheirScreens() {
        MainActivity main = tab(HomeFragment.TAG);
        Screen.settle();
        RecyclerView rv = main.findViewById(R.id.cycler_view);
        tap(row(rv, 0).findViewById(R.id.scroll_view));
        opened(main, DetailActivity.class, "item_uid", "p1");
        RecyclerView nav = row(rv, 1).findViewById(R.id.cycler_view_cate_grid);
        // The grid has 8 entries; children 0, 4, 5, 6 and 7 are clicked, each followed at once by
        // the opened() check of its target.
        nav.getChildAt(0).performClick();
        opened(main, MainActivity.class, "tag", CateFragment.TAG);
        nav.getChildAt(4).performClick();
        opened(main, RecommendStoreActivity.class);
        nav.getChildAt(5).performClick();
        opened(main, SpecialFlashSaleActivity.class, "huodong_id", "fs1", "key_title", "周末秒杀");
        nav.getChildAt(6).performClick();
        opened(main, ProductListActivity.class, "category_id", "c31");
        nav.getChildAt(7).performClick();
        opened(main, CouponManagerActivity.class);
        row(rv, 2).findViewById(R.id.auto_textview).performClick();
        opened(main, DetailActivity.class, "item_uid", "p1");
        View ads = row(rv, 3);
        ads.findViewById(R.id.activity_banner_image_left).performClick();
        opened(main, ProductListActivity.class, "category_id", "c11");
        ads.findViewById(R.id.activity_banner_image__bottom_left).performClick();
        opened(main, ProductListActivity.class, "search_key", "保温杯");
        ads.findViewById(R.id.activity_banner_image_bottom_right).performClick();
        opened(main, ProductListActivity.class, "brand_name", "极光");
        row(rv, 5).findViewById(R.id.linear_right_top).performClick();
        opened(main, DetailActivity.class, "item_uid", "p6");
        row(rv, 6).findViewById(R.id.img_banner_image).performClick();
        opened(main, DetailActivity.class, "item_uid", "p12");
        row((RecyclerView) row(rv, 8).findViewById(R.id.cycler_view_store), 1).findViewById(R.id.linear_recomment_store).performClick();
        opened(main, StoreHomeActivity.class, "store_id", "s2");
        row(rv, 11).findViewById(R.id.linear_showcase_item).performClick();
        opened(main, DetailActivity.class, "item_uid", "p7");

        // what web pages send through the app's bridge
        Object[][] links = {
                {"qw://S_0?actionId=s3", StoreHomeActivity.class, "store_id", "s3"},
                {"qw://S_1?actionId=s2", StoreInfoActivity.class, "store_id", "s2"},
                {"qw://P_0?actionId=p2&huodongId=fs1", DetailActivity.class, "promotion_item_uid", "fs1"},
                {"qw://A_1?actionId=fs2&title=明日预告", SpecialFlashSaleActivity.class, "huodong_id", "fs2"},
                {"qw://M_I_0", IntegralActivity.class},
                {"qw://M_S_0", CollectionShopActivity.class, "checkIndex", 1},
                {"qw://M_P_0", CollectionShopActivity.class, "checkIndex", 0},
                {"{\"actionCode\":\"A_0\",\"actionId\":\"http://m.example.com/a.html\",\"actionTitle\":\"活动\"}", OnLineSerWebActivity.class, "webTitle", "活动"},
                {"https://m.example.com/list?categoryUuid=c12", ProductListActivity.class, "category_id", "c12"},
                {"https://m.example.com/list?keyword=耳机", ProductListActivity.class, "search_key", "耳机"},
                {"https://m.example.com/m/toShopPage/s3", StoreHomeActivity.class, "store_id", "s3"},
                {"https://m.example.com/m/p/toProduct/p4", DetailActivity.class, "item_uid", "p4"},
                {"https://m.example.com/help/about.html", OnLineSerWebActivity.class, "webActionUrl", "https://m.example.com/help/about.html"}};
        // Each row holds a link, the expected class, then key, value pairs; copying from index 2
        // keeps just the pairs, so the M_I_0 row passes an empty array and only its class is
        // checked.
        for (Object[] l : links) {
            ActionClickUtil.onClickActionTyleComp(main, (String) l[0]);
            Object[] extra = java.util.Arrays.copyOfRange(l, 2, l.length);
            opened(main, (Class<?>) l[1], extra);
        }
    }

    @Test
    public void voucherCentreAsksForTheLogInAndTheNoticeOpensItsPage() {
        MainActivity main = tab(HomeFragment.TAG);
        Screen.settle();
        RecyclerView rv = main.findViewById(R.id.cycler_view);
        // Row 4's banner needs a logged-in user: logged out it shows the toast and starts nothing,
        // which makes getNextStartedActivity return null.
        row(rv, 4).findViewById(R.id.img_banner_image).performClick();
        assertEquals("您还未登录,不能操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // After Screen.logIn the same click opens the voucher centre.
        Screen.logIn();
        row(rv, 4).findViewById(R.id.img_banner_image).performClick();
        opened(main, VoucherCenterActivity.class);
        // The actionId here is an HTML snippet; the web screen built from the started intent, with
        // loadType -1, must load it as data rather than as a URL.
        ActionClickUtil.onClickActionTyleComp(main, "qw://A_0_1?actionId=<p>节日安排</p>");
        OnLineSerWebActivity web = Robolectric.buildActivity(OnLineSerWebActivity.class,
                opened(main, OnLineSerWebActivity.class, "loadType", -1)).setup().get();
        assertEquals("<p>节日安排</p>", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void categoriesAndBrandsOpenTheirProductLists() {
        MainActivity main = tab(CateFragment.TAG);
        Screen.settle();
        ListView left = main.findViewById(R.id.listview_left);
        // 4 categories on the left; the brand grid's first page has 30 entries counted by
        // getItemCountHF.
        assertEquals(4, left.getAdapter().getCount());
        RecyclerView brands = main.findViewById(R.id.rv_brand_right);
        assertEquals(30, ((RecyclerAdapterWithHF) brands.getAdapter()).getItemCountHF());
        row(brands, 29); // the end of the first page loads the next one
        assertEquals(31, ((RecyclerAdapterWithHF) brands.getAdapter()).getItemCountHF());
        // Position 30 is the one brand that the second page added.
        assertEquals("山茶", text(row(brands, 30), R.id.tv_subtitle));
        row(brands, 3).findViewById(R.id.llay_subtitle).performClick();
        opened(main, ProductListActivity.class, "brand_name", "云帆");
        // Selecting the third category shows the subcategory list with 3 entries, whose second
        // entry opens c22.
        left.performItemClick(left.getChildAt(2), 2, 2);
        Screen.settle();
        RecyclerView subs = main.findViewById(R.id.rv_category_right);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(3, subs.getAdapter().getItemCount());
        subs.getChildAt(1).findViewById(R.id.tv_subtitle_onlytext).performClick();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                opened(main, ProductListActivity.class, "category_id", "c22", "product_category_name", "厨具餐具")).setup().get();
        // Built from the started intent and settled, the product list for c22 holds 3 products.
        Screen.settle();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_product_show)).getAdapter().getItemCount());
    }

    @Test
    public void recommendedStoresOpenAStoreOrItsProduct() {
        MainActivity main = tab(HomeFragment.TAG);
        Screen.settle();
        // Row 7 is the recommended stores title, whose title view opens the full store list.
        row((RecyclerView) main.findViewById(R.id.cycler_view), 7).findViewById(R.id.component_title).performClick();
        RecommendStoreActivity stores = Robolectric.buildActivity(RecommendStoreActivity.class,
                opened(main, RecommendStoreActivity.class)).setup().get();
        Screen.settle();
        RecyclerView rv = stores.findViewById(R.id.rcs_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        View second = row(rv, 1);
        assertEquals("暖居生活馆", text(second, R.id.item_recommed_store_name));
        // The rate is shown with two decimals after the label.
        assertEquals("好评率:92.00%", text(second, R.id.item_recommed_iv_percentage));
        second.findViewById(R.id.item_remcommed_ll).performClick();
        opened(stores, StoreHomeActivity.class, "store_id", "s2");
        // In the same row, item_recommed_fl1 opens one of the store's products instead of the
        // store itself.
        second.findViewById(R.id.item_recommed_fl1).performClick();
        opened(stores, DetailActivity.class, "item_uid", "p7");
    }

    @Test
    public void specialTabCountsDownAndOpensProductsAndFlashSales() {
        MainActivity main = tab(SpecialFragment.TAG);
        Screen.settle();
        RecyclerView rv = main.findViewById(R.id.frag_special_rv);
        // Five items: row 1 holds the flash-sale products, row 3 the running sale and row 4 the
        // upcoming one.
        assertEquals(5, rv.getAdapter().getItemCount());
        View sales = row(rv, 1);
        assertEquals("极光蓝牙耳机 Pro", text(sales, R.id.tv_limit_item_name));
        assertEquals("\uffe5199.00", text(sales, R.id.tv_local_life_item_price));
        // Products in the flash sale open their detail with both the product uid and the sale uid.
        sales.findViewById(R.id.special_item_left).performClick();
        opened(main, DetailActivity.class, "item_uid", "p2", "promotion_item_uid", "fs1");
        // The second product is reached through its name with CouponTest.tap.
        CouponTest.tap(sales, "青禾不锈钢保温杯500ml");
        opened(main, DetailActivity.class, "item_uid", "p7", "promotion_item_uid", "fs1");
        View live = row(rv, 3), next = row(rv, 4);
        assertEquals("周末秒杀", text(live, R.id.item_spcial_list_name));
        // The pattern accepts anything from 40:00:00 to 49:59:59 remaining, so the check doesn't
        // depend on the exact second it runs.
        assertTrue(text(live, R.id.item_spcial_list_time).matches("剩余:4\\d:\\d\\d:\\d\\d"));
        assertEquals("明日预告", text(next, R.id.item_spcial_list_name));
        next.findViewById(R.id.item_spcial_list_ll).performClick();
        opened(main, SpecialFlashSaleActivity.class, "huodong_id", "fs2", "key_title", "明日预告");
    }

    @Test
    public void flashSaleTopicListsItsProductsWithTheirCountdown() {
        // Built straight from the two extras that the special tab and the links send, with no tab
        // in between.
        SpecialFlashSaleActivity topic = Robolectric.buildActivity(SpecialFlashSaleActivity.class,
                new Intent().putExtra("huodong_id", "fs1").putExtra("key_title", "周末秒杀")).setup().get();
        Screen.settle();
        RecyclerView rv = topic.findViewById(R.id.sfs_rv_show);
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("极光蓝牙耳机 Pro", text(first, R.id.tv_special_left_item_name));
        assertEquals("\uffe5199.00", text(first, R.id.tv_special_left_item_price));
        assertTrue(text(first, R.id.tv_special_left_item_time).matches("剩余:4\\d:\\d\\d:\\d\\d"));
        // The buy button opens the detail screen carrying the sale uid fs1.
        first.findViewById(R.id.btn_special_left_item_buy).performClick();
        opened(topic, DetailActivity.class, "promotion_item_uid", "fs1");
    }
}

/*
 * Robolectric tests, run with AppRunner, that open StoreHomeActivity with a store_id extra and
 * check its tabs, sorting, in-store search, store information, favourite toggle and coupon
 * claiming against the seeded backend. BACKEND is reset before each test, so favourite counts and
 * claimed coupons start from the seed every time. An action that needs a user first starts
 * LoginActivity. The test then calls Screen.logIn and repeats the action, which now succeeds. Row
 * counts come from ReviewTest.rows, and ReviewTest.next follows a started activity.
 */
package com.garrovia.customer;

import static com.garrovia.customer.ReviewTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.Store.StoreCouponActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.customer.Activity.Store.StoreInfoActivity;
import com.garrovia.customer.Activity.Store.StoreSearchActivity;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A store's home, products, categories, search, information, favourite and coupons. */
@RunWith(AppRunner.class)
public class StoreTest {

    @Before
    public void reset() {
        // The reset undoes favourites and coupon claims made by earlier tests. The favourite test
        // relies on s3 starting at 0, and the coupon test relies on no claim having been made yet.
        AppRunner.BACKEND.reset();
    }

    private static ActivityController<StoreHomeActivity> store(String id) throws Exception {
        // The controller is returned rather than the activity, so a test can pause and resume the
        // store home.
        return Screen.open(StoreHomeActivity.class, new Intent().putExtra("store_id", id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The name on the first card of a product list. */
    private static String first(Activity a, int list) {
        // Reads the title on the list's first child view, which is the first card laid out.
        String title = ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(0).findViewById(R.id.tv_product_title)).getText().toString();
        // Strips the literal icon0icon1 wherever it appears, so only the product name is compared.
        // For example, "icon0icon1极光X1 智能手机" gives "极光X1 智能手机".
        return title.replace("icon0icon1", "");
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Robolectric hands out each started intent once. Successive calls therefore take intents
        // in the order the activity started them, and each call fails unless the intent targets
        // the given screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(Activity a, int view) {
        // Settling after the click lets the assertion that follows see its result.
        a.findViewById(view).performClick();
        Screen.settle();
    }

    private static void search(Activity a, int box, String key) {
        TextView edit = a.findViewById(box);
        // The text is set before the search action is sent, so the handler reads the new key.
        // Focus is moved to the box as a user's tap on the keyboard would leave it.
        edit.setText(key);
        shadowOf(a).setCurrentFocus(edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle();
    }

    @Test
    public void visitAStoreHomeThenAProductAndTheMenu() throws Exception {
        Activity home = store("s1").get();
        assertEquals("极光数码旗舰店", text(home, R.id.tv_store_name));
        // Name, sales and favourite count are store s1's seeded values.
        assertEquals("销量3226", text(home, R.id.tv_store_sale_count));
        assertEquals("2", text(home, R.id.tv_store_favorite_count));
        GridView products = home.findViewById(R.id.gv_store_home_product), hot = home.findViewById(R.id.gv_store_hot_product);
        assertEquals(5, products.getAdapter().getCount());
        assertEquals(4, hot.getAdapter().getCount());
        // The first hot product is p3, opened with intent_detail_from "1".
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent detail = started(home, DetailActivity.class);
        assertEquals("p3", detail.getStringExtra("item_uid"));
        assertEquals("1", detail.getStringExtra("intent_detail_from"));
        // The banner links to p1; started is called again to take this second intent.
        home.findViewById(R.id.img_store_banner).performClick();
        assertEquals("p1", started(home, DetailActivity.class).getStringExtra("item_uid"));

        home.findViewById(R.id.iv_store_home_more).performClick();
        // The more button shows a popup window, and its market entry opens MainActivity on the
        // cart tab, identified by CartFragment.TAG in the tag extra.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_store_ifo_market).performClick();
        assertEquals(CartFragment.TAG, started(home, MainActivity.class).getStringExtra("tag"));
    }

    @Test
    public void browseAllOfAStoresProductsSorted() throws Exception {
        Activity home = store("s1").get();
        tap(home, R.id.store_all_products);
        assertEquals(5, rows(home, R.id.rv_store_all_product));
        // The all-products tab starts in the synthesize order with 极光X1 first; sales and new each
        // put a different product first.
        assertEquals("极光X1 智能手机", first(home, R.id.rv_store_all_product));
        tap(home, R.id.tv_store_all_sales);
        assertEquals("极光65W氮化镓快充", first(home, R.id.rv_store_all_product));
        tap(home, R.id.tv_store_all_new);
        assertEquals("极光平板 T10", first(home, R.id.rv_store_all_product));
        // Price is tapped twice. Either order is accepted, as long as the two taps put 极光65W氮化镓快充
        // and 极光X1 智能手机 first in turn.
        tap(home, R.id.tv_store_all_price);
        String one = first(home, R.id.rv_store_all_product);
        tap(home, R.id.tv_store_all_price);
        String other = first(home, R.id.rv_store_all_product);
        assertTrue(one + "/" + other, one.equals("极光65W氮化镓快充") && other.equals("极光X1 智能手机")
                || other.equals("极光65W氮化镓快充") && one.equals("极光X1 智能手机"));
        // Going back to the synthesize order puts 极光X1 first again.
        tap(home, R.id.tv_store_all_synthesize);
        assertEquals("极光X1 智能手机", first(home, R.id.rv_store_all_product));
    }

    @Test
    public void browseAStoreByCategory() throws Exception {
        Activity home = store("s1").get();
        tap(home, R.id.store_categroy);
        RecyclerView cats = home.findViewById(R.id.rv_store_category_show);
        // Store s1 has four categories; the first one shown holds one product, and the third holds
        // two.
        assertEquals(4, cats.getAdapter().getItemCount());
        assertEquals(1, rows(home, R.id.rv_store_category_product_show));
        assertEquals("极光X1 智能手机", first(home, R.id.rv_store_category_product_show));
        cats.getChildAt(2).performClick();
        Screen.settle();
        assertEquals(2, rows(home, R.id.rv_store_category_product_show));
    }

    @Test
    public void searchInsideAStoreAndSort() throws Exception {
        Activity home = store("s1").get();
        search(home, R.id.edt_store_search, "极光");
        // The search starts StoreSearchActivity with the same store_id, and the test builds that
        // activity from the started intent itself.
        Intent intent = started(home, StoreSearchActivity.class);
        assertEquals("s1", intent.getStringExtra("store_id"));
        Activity found = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
        Screen.settle();
        // "极光" matches four of s1's products; two price taps leave 极光65W氮化镓快充 first.
        assertEquals(4, rows(found, R.id.rv_store_search));
        tap(found, R.id.tv_store_search_price);
        tap(found, R.id.tv_store_search_price);
        assertEquals("极光65W氮化镓快充", first(found, R.id.rv_store_search));
        tap(found, R.id.tv_store_search_synthesize);
        assertEquals("极光X1 智能手机", first(found, R.id.rv_store_search));

        // An empty key only shows a toast, while a key that matches nothing, 保温杯, shows the
        // no-data image.
        search(found, R.id.edt_store_search_key, "");
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        search(found, R.id.edt_store_search_key, "保温杯");
        assertEquals(View.VISIBLE, found.findViewById(R.id.img_store_search_no_data).getVisibility());
    }

    @Test
    public void viewAStoresInformation() throws Exception {
        Activity home = store("s1").get();
        home.findViewById(R.id.img_store_logo).performClick();
        // While logged out, the logo starts LoginActivity; after Screen.logIn the same tap opens
        // StoreInfoActivity.
        started(home, LoginActivity.class);
        Screen.logIn();
        home.findViewById(R.id.img_store_logo).performClick();
        Activity info = ReviewTest.next(home);
        assertEquals(StoreInfoActivity.class, info.getClass());
        assertEquals("极光数码旗舰店", text(info, R.id.tv_store_name));
        // Score, phone and a favourite count of 2 are s1's seed, and the logged-in user is
        // expected to follow s1 already.
        assertEquals("店铺评分: 96.00%", text(info, R.id.tv_store_score));
        assertEquals("400-820-1001", text(info, R.id.tv_phone_value));
        assertEquals("已收藏", text(info, R.id.tv_store_favorite));
        assertEquals("2人已收藏", text(info, R.id.tv_store_favorite_count));
        tap(info, R.id.linear_info_go_home);
        // The go-home link finishes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void favouriteAStoreAfterLoggingInThenUnfavouriteIt() throws Exception {
        // Store s3 is used because it starts with no favourites.
        ActivityController<StoreHomeActivity> c = store("s3");
        Activity home = c.get();
        assertEquals("0", text(home, R.id.tv_store_favorite_count));
        home.findViewById(R.id.img_store_favorite).performClick();
        started(home, LoginActivity.class);
        Screen.logIn();
        // Pausing and resuming the home after log-in is expected to carry out the favourite asked
        // for earlier. The test expects 收藏成功 and the count to go from 0 to 1 without a second tap.
        c.pause().resume();
        Screen.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(home, R.id.tv_store_favorite_count));

        home.findViewById(R.id.img_store_logo).performClick();
        Activity info = ReviewTest.next(home);
        assertEquals("已收藏", text(info, R.id.tv_store_favorite));
        // Tapping 已收藏 removes the favourite. Both the info count and the home behind it drop to 0,
        // and a freshly opened s3 home also reads 0, so the change reached the backend.
        tap(info, R.id.tv_store_favorite);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("0人已收藏", text(info, R.id.tv_store_favorite_count));
        assertEquals("0", text(home, R.id.tv_store_favorite_count));
        assertEquals("0", text(store("s3").get(), R.id.tv_store_favorite_count));
    }

    @Test
    public void claimAStoresCouponsOnceEach() throws Exception {
        Activity home = store("s1").get();
        tap(home, R.id.store_coupons);
        RecyclerView coupons = home.findViewById(R.id.rv_store_coupons);
        // Of s1's three coupons, the third can be claimed once and then refuses a second claim,
        // while the second one is already used up.
        assertEquals(3, coupons.getAdapter().getItemCount());
        coupons.getChildAt(2).findViewById(R.id.get).performClick();
        started(home, LoginActivity.class);
        Screen.logIn();
        coupons.getChildAt(2).findViewById(R.id.get).performClick();
        Screen.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        coupons.getChildAt(2).findViewById(R.id.get).performClick();
        Screen.settle();
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
        coupons.getChildAt(1).findViewById(R.id.get).performClick();
        Screen.settle();
        assertEquals("优惠券已领完", ShadowToast.getTextOfLatestToast());

        // StoreCouponActivity, opened directly for s3, lets the same logged-in user claim s3's
        // first coupon.
        Activity page = Robolectric.buildActivity(StoreCouponActivity.class, new Intent().putExtra("store_id", "s3")).setup().get();
        Screen.settle();
        RecyclerView list = page.findViewById(R.id.store_coupon_recyclerview);
        list.getChildAt(0).findViewById(R.id.get).performClick();
        Screen.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives product and store search under Robolectric: searching by keyword, the history chips the
 * search screen keeps, the store mode, the product list's sort and filter controls, and comparing
 * marked products. search and type send the keyboard's search action from the edit field and then
 * settle. list opens the product list for an intent and settles. names turns a list into a
 * comma-separated string of shortened titles, so one assertion checks both the products and their
 * order. The history is deleted before each test.
 */
package com.garrovia.customer;

import static com.garrovia.customer.HomeTest.opened;
import static com.garrovia.customer.HomeTest.row;
import static com.garrovia.customer.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.customer.Activity.ProductContrastActivity;
import com.garrovia.customer.Activity.ProductListActivity;
import com.garrovia.customer.Activity.SearchActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;
import com.garrovia.sdk.DB.SearchHistoryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search products and stores, the search history, sorting and filtering a list, comparing. */
@RunWith(AppRunner.class)
public class SearchTest {

    @Before
    public void forgetHistory() {
        SearchHistoryUtil.deleteValues(RuntimeEnvironment.getApplication()); // the history database outlives a test
    }

    static SearchActivity search(String keyword) {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A null keyword only opens the screen, which then shows the history as it stands.
        if (keyword != null) type(s, keyword);
        return s;
    }

    static void type(SearchActivity s, String keyword) {
        EditText edit = s.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // The edit field is made the current focus before the search action is sent, as it would
        // be while a user types.
        shadowOf(s).setCurrentFocus(edit);
        // IME_ACTION_SEARCH is what the keyboard's search key sends, so this runs the screen's
        // search the way that key would. Settling then waits for the answer.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle();
    }

    static ProductListActivity list(Intent intent) {
        ProductListActivity l = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        Screen.settle();
        return l;
    }

    /** The product names the list shows, in order. */
    static String names(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv_product_show);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows without a title view are skipped. Each title is shortened by the regex: "icon"
            // plus one digit is removed, and the greedy ".* " drops everything up to and including
            // the last space. So 极光平板 T10 becomes T10, while a title with no space, such as
            // 极光65W氮化镓快充, stays whole.
            View r = row(rv, i);
            if (r.findViewById(R.id.tv_product_title) != null) b.append(b.length() > 0 ? "," : "").append(text(r, R.id.tv_product_title).replaceAll("icon\\d|.* ", ""));
        }
        return b.toString();
    }

    static ViewGroup chips(Activity s) {
        return s.findViewById(R.id.history_fgv);
    }

    @Test
    public void keywordSearchListsItsProductsAndJoinsTheHistory() {
        // A keyword of only spaces is refused with a toast asking for a keyword, and no screen is
        // started.
        SearchActivity s = search("   ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        type(s, "极光");
        ProductListActivity l = list(opened(s, ProductListActivity.class, "search_key", "极光"));
        assertEquals("极光", text(l.getWindow().getDecorView(), R.id.search_key_textview));
        // Four products match this keyword. A keyword with no match shows the no-data image
        // instead.
        assertEquals(4, ((RecyclerView) l.findViewById(R.id.rv_product_show)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list(new Intent().putExtra("search_key", "没有这种商品")).findViewById(R.id.img_no_data).getVisibility());

        SearchActivity again = search(null);
        // Only one chip appears, because only the real keyword entered the history and the blank
        // one did not. Clicking that chip searches the keyword again.
        assertEquals(1, chips(again).getChildCount());
        chips(again).getChildAt(0).performClick();
        opened(again, ProductListActivity.class, "search_key", "极光");
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        search("保温杯");
        SearchActivity s = search("耳机");
        // Two searches from two separate screens give two chips, so the history outlives a screen.
        // After it is deleted, even a newly opened screen shows none.
        assertEquals(2, chips(s).getChildCount());
        s.findViewById(R.id.search_delete).performClick();
        Screen.settle();
        assertEquals(0, chips(s).getChildCount());
        assertEquals(View.VISIBLE, s.findViewById(R.id.no_search).getVisibility());
        assertEquals(0, chips(search(null)).getChildCount());
    }

    @Test
    public void storeSearchListsStoresAndOpensOne() {
        SearchActivity s = search(null);
        // The store check box switches the search to stores. A keyword with no store shows the
        // none text, and a matching keyword lists the stores and hides that text.
        s.findViewById(R.id.cb_dianpu).performClick();
        type(s, "没有这家店");
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_search_store_none).getVisibility());
        type(s, "暖居");
        RecyclerView stores = s.findViewById(R.id.rcv_dianpu_result);
        assertEquals(View.GONE, s.findViewById(R.id.tv_search_store_none).getVisibility());
        assertEquals(1, stores.getAdapter().getItemCount());
        View r = row(stores, 0);
        assertEquals("暖居生活馆", text(r, R.id.tv_dianpu_name));
        r.findViewById(R.id.linlayout_store_result).performClick();
        // Clicking the store row opens that store's home with its id, s2.
        opened(s, StoreHomeActivity.class, "store_id", "s2");
    }

    @Test
    public void storeSearchWithoutMatchesListsNoStoresOfTheLastKeyword() {
        SearchActivity s = search(null);
        s.findViewById(R.id.cb_dianpu).performClick();
        type(s, "暖居");
        // A miss right after a match must empty the list, not keep the stores the previous keyword
        // found.
        type(s, "没有这家店");
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_search_store_none).getVisibility());
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.rcv_dianpu_result)).getAdapter().getItemCount());
    }

    @Test
    public void sortAndFilterTheList() {
        // Category c1 is shown first in its default order.
        ProductListActivity l = list(new Intent().putExtra("category_id", "c1").putExtra("product_category_name", "数码"));
        assertEquals("智能手机,Pro,极光65W氮化镓快充,T10", names(l));
        // Sorting by sales puts the charger first.
        l.findViewById(R.id.tv_condition_sales).performClick();
        Screen.settle();
        assertEquals("极光65W氮化镓快充,Pro,智能手机,T10", names(l));
        // The second click on the price label reverses the order the first click gave.
        l.findViewById(R.id.tv_condition_price).performClick();
        Screen.settle();
        assertEquals("智能手机,T10,Pro,极光65W氮化镓快充", names(l));
        l.findViewById(R.id.tv_condition_price).performClick();
        Screen.settle();
        assertEquals("极光65W氮化镓快充,Pro,T10,智能手机", names(l));

        // In the filter panel, price range row 1 leaves only Pro.
        l.findViewById(R.id.tv_condition_choose).performClick();
        row((RecyclerView) l.findViewById(R.id.rv_choose_price), 1).findViewById(R.id.tv_choose_price).performClick();
        l.findViewById(R.id.btn_choose_confirm).performClick();
        Screen.settle();
        assertEquals("Pro", names(l));
        l.findViewById(R.id.tv_condition_choose).performClick();
        // Reset is clicked before each new choice, so the result reflects only that choice. The
        // range at row 3 leaves T10 and 智能手机, the two products the first price sort put on top.
        l.findViewById(R.id.btn_choose_reset).performClick();
        row((RecyclerView) l.findViewById(R.id.rv_choose_price), 3).findViewById(R.id.tv_choose_price).performClick(); // "1000" and up
        l.findViewById(R.id.btn_choose_confirm).performClick();
        Screen.settle();
        assertEquals("T10,智能手机", names(l));
        l.findViewById(R.id.tv_condition_choose).performClick();
        l.findViewById(R.id.btn_choose_reset).performClick();
        // Sub-category row 3 leaves only T10.
        RecyclerView subs = l.findViewById(R.id.rv_choose_category);
        row(subs, 3).findViewById(R.id.tv_choose_category).performClick();
        l.findViewById(R.id.btn_choose_confirm).performClick();
        Screen.settle();
        assertEquals("T10", names(l));

        // Category c2 lists attributes. Row 1 is the colour attribute, and choosing its value at
        // row 2 leaves one cup.
        ProductListActivity home = list(new Intent().putExtra("category_id", "c2"));
        RecyclerView attrs = home.findViewById(R.id.rv_attr_list);
        assertEquals("颜色", text(row(attrs, 1), R.id.tv_attr_list_item));
        row(attrs, 1).findViewById(R.id.rLay_attr_list_item).performClick();
        RecyclerView values = home.findViewById(R.id.rv_attr_values);
        assertEquals("珍珠白", text(row(values, 2), R.id.tv_attr_value_item));
        row(values, 2).findViewById(R.id.tv_attr_value_item).performClick();
        Screen.settle();
        assertEquals("青禾不锈钢保温杯500ml", names(home));
        home.findViewById(R.id.tv_condition_choose).performClick();
        // Choosing brand row 1 in the filter panel then yields three 青禾 products.
        row((RecyclerView) home.findViewById(R.id.rv_choose_brand), 1).findViewById(R.id.tv_choose_brand).performClick();
        home.findViewById(R.id.btn_choose_confirm).performClick();
        Screen.settle();
        assertEquals("青禾不锈钢保温杯500ml,青禾陶瓷餐具12件套,青禾陶瓷马克杯", names(home));
    }

    @Test
    public void compareTwoOrMoreMarkedProducts() {
        ProductListActivity l = list(new Intent().putExtra("search_key", "极光"));
        RecyclerView rv = l.findViewById(R.id.rv_product_show);
        // Marking one product flips its label to the cancel-compare text. Comparing only one
        // product is refused, because two or more are needed.
        row(rv, 0).findViewById(R.id.tv_product_contrast).performClick();
        assertEquals("取消对比", text(row(rv, 0), R.id.tv_product_contrast));
        l.findViewById(R.id.iv_test).performClick();
        assertEquals("对比商品需2个以上", ShadowToast.getTextOfLatestToast());
        // With rows 0 and 3 marked, the sheet lists both products. Its compare button starts the
        // comparison with their ids joined by a comma, p1,p4.
        row(rv, 3).findViewById(R.id.tv_product_contrast).performClick();
        l.findViewById(R.id.iv_test).performClick();
        Screen.settle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.rcv_product_sheet)).getAdapter().getItemCount());
        sheet.findViewById(R.id.tv_product_sheet_contrast).performClick();
        // The comparison screen is built from the intent that was just started. Its row 1 is the
        // tablet, shown with its weight and size.
        ProductContrastActivity c = Robolectric.buildActivity(ProductContrastActivity.class,
                opened(l, ProductContrastActivity.class, "skuNo", "p1,p4")).setup().get();
        Screen.settle();
        RecyclerView table = c.findViewById(R.id.rcv_product_contrast);
        assertEquals(2, table.getAdapter().getItemCount());
        View tablet = row(table, 1);
        assertEquals("极光平板 T10", text(tablet, R.id.tv_product_contrast_name));
        assertEquals("460g", text(tablet, R.id.tv_product_contrast_weight));
        assertEquals("24.7cm x 15.7cm x 0.7cm", text(tablet, R.id.tv_product_contrast_volume));
    }
}

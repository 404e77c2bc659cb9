/*
 * Drives the favourite products and favourite stores screens, which are reached from the mine tab,
 * through Robolectric against the app's fake backend. That backend is reset before each test so
 * deletions don't carry over between tests. favourites() clicks a mine-tab entry and returns the
 * activity it started. again() rebuilds that screen from the same intent, which shows a deletion
 * reached the backend and not only the on-screen list. Each test opens the screen, checks rows and
 * navigation, enters edit mode, tries to delete with nothing selected, selects, deletes and checks
 * again.
 */
package com.garrovia.customer;

import static com.garrovia.customer.ReviewTest.next;
import static com.garrovia.customer.ReviewTest.rows;
import static com.garrovia.customer.ReviewTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.garrovia.customer.Activity.CollectionShopActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Manage favourite products and stores. */
@RunWith(AppRunner.class)
public class FavouriteTest {

    @Before
    public void reset() {
        // The products test removes one of five rows, so without this reset a later test would
        // start with four.
        AppRunner.BACKEND.reset();
    }

    /**
     * entry is a view id on the mine tab; ReviewTest.mine() supplies that tab and next() returns
     * the activity the click started.
     */
    private static Activity favourites(int entry) throws Exception {
        Activity main = ReviewTest.mine();
        main.findViewById(entry).performClick();
        return next(main);
    }

    private static Activity again(Activity favs) {
        // A fresh activity from the first one's intent loads its rows from the backend again, and
        // settle lets that load finish before rows are counted.
        Activity a = Robolectric.buildActivity(CollectionShopActivity.class, favs.getIntent()).setup().get();
        Screen.settle();
        return a;
    }

    @Test
    public void manageFavouriteProducts() throws Exception {
        Activity favs = favourites(R.id.linear_favorite_product);
        assertEquals(5, rows(favs, R.id.fg_cp_rv));
        RecyclerView list = favs.findViewById(R.id.fg_cp_rv);
        assertEquals("家庭深度保洁(3小时)", text(list.getChildAt(0), R.id.item_cpl_detail_name));
        // getNextStartedActivity pops the intent the click started, so the checks below see only
        // the detail screen with item p12.
        list.getChildAt(0).findViewById(R.id.item_cpl_rl).performClick();
        Intent detail = shadowOf(favs).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p12", detail.getStringExtra("item_uid"));

        // Edit mode is needed for the delete button; with no row checked, delete must only show
        // the toast and remove nothing.
        favs.findViewById(R.id.csp_rl_edit).performClick();
        favs.findViewById(R.id.item_cp_delete).performClick();
        assertEquals("请选中要删除商品", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.item_cpl_detail_ckb).performClick();
        favs.findViewById(R.id.item_cp_delete).performClick();
        Screen.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Five rows minus the one checked leaves four, both in the live list and after the reload
        // through again().
        assertEquals(4, rows(favs, R.id.fg_cp_rv));
        assertEquals(4, rows(again(favs), R.id.fg_cp_rv));
    }

    @Test
    public void selectAllAfterADeleteSelectsEveryProduct() throws Exception {
        Activity favs = favourites(R.id.linear_favorite_product);
        favs.findViewById(R.id.csp_rl_edit).performClick();
        RecyclerView list = favs.findViewById(R.id.fg_cp_rv);
        list.getChildAt(0).findViewById(R.id.item_cpl_detail_ckb).performClick();
        favs.findViewById(R.id.item_cp_delete).performClick();
        Screen.settle();
        // item_cp_ckb is the select-all box; settle lets the list rebind before each row's
        // checkbox is read.
        favs.findViewById(R.id.item_cp_ckb).performClick();
        Screen.settle();
        // Without this guard an empty list would let the loop pass without checking anything.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.item_cpl_detail_ckb)).isChecked());
        }
    }

    @Test
    public void manageFavouriteStores() throws Exception {
        Activity favs = favourites(R.id.linear_favorite_store);
        assertEquals(2, rows(favs, R.id.fg_cs_rv));
        RecyclerView list = favs.findViewById(R.id.fg_cs_rv);
        assertEquals("暖居生活馆", text(list.getChildAt(0), R.id.item_csl_detail_name));
        list.getChildAt(0).findViewById(R.id.item_csl_rl).performClick();
        Intent store = shadowOf(favs).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s2", store.getStringExtra("store_id"));

        favs.findViewById(R.id.csp_rl_edit).performClick();
        favs.findViewById(R.id.item_cl_delete).performClick();
        assertEquals("请选中要删除店铺", ShadowToast.getTextOfLatestToast());
        // Here the select-all box item_cl_ckb is checked instead of a row, so both of the two
        // stores are deleted.
        favs.findViewById(R.id.item_cl_ckb).performClick();
        favs.findViewById(R.id.item_cl_delete).performClick();
        Screen.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With both stores gone, fg_cl_ll must be visible on the live screen and still visible on
        // a reloaded one.
        assertEquals(View.VISIBLE, favs.findViewById(R.id.fg_cl_ll).getVisibility());
        assertEquals(View.VISIBLE, again(favs).findViewById(R.id.fg_cl_ll).getVisibility());
    }
}

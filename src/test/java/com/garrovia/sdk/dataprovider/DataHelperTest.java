/*
 * Robolectric tests of DataHelper's static methods over the application context: cached JSON is
 * kept per position key, and browse history per product id. A write whose key or id is already
 * present must leave one row holding the newer data. The helpers build CacheInfo and
 * ProductHistoryInfo objects with only the fields these checks need.
 */
package com.garrovia.sdk.dataprovider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garrovia.sdk.dataprovider.model.CacheInfo;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache the Home, Category and Special tabs read, and the browse history product detail writes, through the provider. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cacheKeepsOneEntryPerPositionKeyWithTheNewestData() {
        // Before any write, the lookup for getIndex gives null.
        assertNull(DataHelper.getCacheInfo(context, "getIndex"));
        DataHelper.updateOrInsertCacheInfo(context, cache("getIndex", "{\"v\":1}"));
        DataHelper.updateOrInsertCacheInfo(context, cache("getTMIndex", "{\"v\":9}"));
        // Writing getIndex a second time replaces its JSON and leaves getTMIndex as it was.
        DataHelper.updateOrInsertCacheInfo(context, cache("getIndex", "{\"v\":2}"));

        assertEquals("{\"v\":2}", DataHelper.getCacheInfo(context, "getIndex").getJsonData());
        assertEquals("{\"v\":9}", DataHelper.getCacheInfo(context, "getTMIndex").getJsonData());
    }

    @Test
    public void historyHoldsEachProductOnceAndIsCleared() {
        DataHelper.updateOrInsertItemDetail(context, product("p1", "茶叶", new String[]{"a", "b", "c"}));
        DataHelper.updateOrInsertItemDetail(context, product("p2", "茶杯", null));
        // The second write for p1 passes null privilege types. Afterwards the row holds b, a, c,
        // the first write's values in another order, while the name does take the new value.
        DataHelper.updateOrInsertItemDetail(context, product("p1", "新茶叶", null));

        List<ProductHistoryInfo> history = DataHelper.getProductHistorys(context);
        assertEquals(2, history.size());
        // History order is not asserted, so p1 is picked out by its id.
        ProductHistoryInfo p1 = history.get(0).getProductId().equals("p1") ? history.get(0) : history.get(1);
        assertEquals("新茶叶", p1.getProductName());
        assertArrayEquals(new String[]{"b", "a", "c"}, p1.getPrivilegeTypes());

        DataHelper.deleteProductHistoryList(context);
        // After clearing, the history is an empty list rather than null.
        assertTrue(DataHelper.getProductHistorys(context).isEmpty());
    }

    private static CacheInfo cache(String key, String json) {
        CacheInfo info = new CacheInfo();
        info.setPositionKey(key);
        info.setJsonData(json);
        return info;
    }

    private static ProductHistoryInfo product(String id, String name, String[] privilegeTypes) {
        ProductHistoryInfo info = new ProductHistoryInfo();
        info.setProductId(id);
        info.setProductName(name);
        // Every product gets the same price, as no check reads it.
        info.setPrice("9.90");
        info.setPrivilegeTypes(privilegeTypes);
        return info;
    }
}

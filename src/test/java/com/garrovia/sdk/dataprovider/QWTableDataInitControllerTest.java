package com.garrovia.sdk.dataprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache the Home, Category and Special tabs read, and the browse history product detail writes. */
@RunWith(RobolectricTestRunner.class)
public class QWTableDataInitControllerTest {

    @Test
    public void dataInitCreatesCacheAndHistoryTablesThatStampInserts() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        new QWTableDataInitController(RuntimeEnvironment.getApplication()).dataInit(db);

        ContentValues cache = new ContentValues();
        cache.put(QWCacheTable.COLUMN_POSITION_KEY, "home");
        cache.put(QWCacheTable.COLUMN_CACHE_DATA, "{\"return_code\":\"0\"}");
        db.insert(QWCacheTable.TABLE_NAME, null, cache);
        ContentValues history = new ContentValues();
        history.put(QWTable.KEY_ID, "p1");
        history.put(QWProductHistoryTable.COLUMN_name, "Tea");
        db.insert(QWProductHistoryTable.TABLE_NAME, null, history);

        try (Cursor c = db.query(QWCacheTable.TABLE_NAME, null, QWCacheTable.COLUMN_POSITION_KEY + "=?",
                new String[]{"home"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("{\"return_code\":\"0\"}", c.getString(c.getColumnIndex(QWCacheTable.COLUMN_CACHE_DATA)));
            assertNotNull(c.getString(c.getColumnIndex(QWTable.COLUMN_UPDATE_TIME)));
        }
        try (Cursor c = db.query(QWProductHistoryTable.TABLE_NAME, null, null, null, null, null, null)) {
            c.moveToFirst();
            assertEquals("Tea", c.getString(c.getColumnIndex(QWProductHistoryTable.COLUMN_name)));
            assertNotNull(c.getString(c.getColumnIndex(QWTable.COLUMN_UPDATE_TIME)));
        }
    }
}

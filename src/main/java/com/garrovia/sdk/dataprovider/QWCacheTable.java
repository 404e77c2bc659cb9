/*
 * Names the cache table and its columns, and builds provider URIs for it by passing TABLE_NAME to
 * the QWTable helpers. DataHelper uses the boolean form for queries and inserts and the id form
 * for single-row updates.
 */
package com.garrovia.sdk.dataprovider;

import android.net.Uri;

public class QWCacheTable extends QWTable {
    public static Uri getContentURI(boolean isNotify) {
        return getContentURI(TABLE_NAME, isNotify);
    }

    public static Uri getContentURI(long id, boolean isNotification) {
        return getContentUri(TABLE_NAME, id, isNotification);
    }

    /**
     * A null SEGMENTS is replaced by the literal segment "DEFAULT_SEGMENTS".
     */
    public static Uri getContentURI(boolean isNotify, String SEGMENTS) {
        return getContentURI(TABLE_NAME, SEGMENTS, isNotify);
    }

    public static final String TABLE_NAME = "qw_cache_table";
    public static final String COLUMN_POSITION_KEY = "position_key";

    public static final String COLUMN_CACHE_DATA = "json_data";
}

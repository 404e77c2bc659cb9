/*
 * Shared base for table descriptors. It holds the column names common to every table, the
 * row-not-found marker, and builders for content URIs of the form authority/table[/segment or
 * id]?notify=flag. Subclasses call these builders with their own TABLE_NAME.
 */
package com.garrovia.sdk.dataprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class QWTable implements BaseColumns {
    public static final String KEY_ID = "keyid";
    public static final String TITLE = "title";
    /**
     * DataHelper starts with this value before looking for an existing _id; it stays -1 only when
     * no row matched.
     */
    public static final int DATA_NOT_EXIST_TAG = -1;

    public static final String COLUMN_UPDATE_TIME = "update_time";

    /**
     * @param tableName
     * @param rowType   数据类型标记
     * @param isNotify  通知消息 标记
     * @return
     */
    public final static Uri getContentURI(String tableName, String rowType, boolean isNotify) {
        // For example, ("qw_cache_table", null, false) recurses with "DEFAULT_SEGMENTS" and yields
        // .../qw_cache_table/DEFAULT_SEGMENTS?notify=false; the recursion stops because that value
        // is non-null.
        if (rowType != null) {
            return Uri.parse("content://com.garrovia.wireless.golbalbuy.authority/" + tableName + "/" + rowType + "?notify=" + isNotify);
        }
        return getContentURI(tableName, "DEFAULT_SEGMENTS", isNotify);
    }
    /**
     * @param tableName
     * @param isNotify 数据更新通知监听  标记  true 该Uri对应的数据修改时通知       false 该Uri对应的数据修改时不通知
     * @return
     */
    public final static Uri getContentURI(String tableName, boolean isNotify) {
        if (isNotify) {
           return  Uri.parse("content://com.garrovia.wireless.golbalbuy.authority/" + tableName + "?notify=true");
        } else {
           return  Uri.parse("content://com.garrovia.wireless.golbalbuy.authority/" + tableName + "?notify=false");
        }

    }
    /**
     * @param tableName
     * @param id
     * @param isNotification  通知消息 标记
     * @return
     */
    final static Uri getContentUri(String tableName, long id, boolean isNotification) {
        // This builder is package-private, so only classes in this package can build id URIs; id 7
        // on the history table with the flag set gives .../qw_product_history/7?notify=true.
        return Uri.parse("content://com.garrovia.wireless.golbalbuy.authority/" + tableName + "/" + id + "?notify=" + isNotification);
    }

    @Deprecated
    public void initTable() {

    }

    @Deprecated
    public void updateTable(int oldVersion, int newVersion) {
    }


}

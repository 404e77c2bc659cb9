/*
 * Holds the product history table name and column names, and wraps the QWTable URI builders with
 * TABLE_NAME. QWTableDataInitController builds this table's CREATE TABLE from these same
 * constants, and DataHelper reads and writes with them.
 */
package com.garrovia.sdk.dataprovider;

import android.net.Uri;

public class QWProductHistoryTable extends QWTable {

    public static final String TABLE_NAME = "qw_product_history";
    public static Uri getContentURI(boolean isNotify) {
        return getContentURI(TABLE_NAME, isNotify);
    }


    public static Uri getContentURI(long id, boolean isNotification) {
        return getContentUri(TABLE_NAME, id, isNotification);
    }

    public static final String COLUMN_uniPrice = "price";

    public static final String COLUMN_name = "name";

    public static final String COLUMN_image = "image";

    public static final String COLUMN_privilegeTypes = "privilegeTypes";

    public static final String COLUMN_saleNUM = "salenum";
}

/*
 * Creates the database schema. dataInit runs five init steps on the given database, but only the
 * product history and cache steps issue SQL, each a CREATE TABLE built from the table classes'
 * constants. A plain CREATE TABLE fails in SQLite when the table already exists, so dataInit must
 * run only on a database that lacks both tables. Two private helpers read a stream into a string
 * and insert a row only into an open, writable database.
 */
package com.garrovia.sdk.dataprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;

final class QWTableDataInitController {
    private Context context;

    protected QWTableDataInitController(Context context) {
        this.context = context;
    }

    protected void dataInit(SQLiteDatabase db) {
        initUser(db);
        initDivisionTable(db);
        initProductHistory(db);
        initShopCart(db);
        initCacheTable(db);

    }

    private void initProductHistory(SQLiteDatabase db) {
        // update_time is filled with the insert time by SQLite's CURRENT_TIMESTAMP default, since
        // DataHelper never writes that column.
        db.execSQL("CREATE TABLE " + QWProductHistoryTable.TABLE_NAME + " (" +
                "_id INTEGER PRIMARY KEY," +
                "keyid TEXT," +
                QWProductHistoryTable.COLUMN_UPDATE_TIME + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
                QWProductHistoryTable.COLUMN_image + " TEXT," +
                QWProductHistoryTable.COLUMN_saleNUM + " TEXT," +
                QWProductHistoryTable.COLUMN_uniPrice + " TEXT," +
                QWProductHistoryTable.COLUMN_privilegeTypes + " TEXT," +
                QWProductHistoryTable.COLUMN_name + " TEXT" +
                ");");
    }

    private void initCacheTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + QWCacheTable.TABLE_NAME + " (" +
                "_id INTEGER PRIMARY KEY," +
                "keyid TEXT," +
                QWCacheTable.COLUMN_UPDATE_TIME + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
                QWCacheTable.COLUMN_POSITION_KEY + " TEXT," +
                QWCacheTable.COLUMN_CACHE_DATA + " TEXT" +
                ");");
    }

    private void initUser(SQLiteDatabase db) {
    }

    private void initDivisionTable(SQLiteDatabase db) {
    }

    private void initShopCart(SQLiteDatabase db) {
    }

    private String inputStream2String(InputStream in) throws IOException {
        StringBuffer out = new StringBuffer();
        byte[] b = new byte[4096];
        // read returns -1 at end of stream; each chunk of up to 4096 bytes is decoded with the
        // platform default charset.
        for (int n; (n = in.read(b)) != -1; ) {
            out.append(new String(b, 0, n));
        }
        return out.toString();
    }

    private long dbInsertAndCheck(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        // insert returns the new row id, or -1 when SQLite reports a failure; a null, closed or
        // read-only database throws instead, with the table name in the message.
        if (db != null && db.isOpen() && !db.isReadOnly()) {
            return db.insert(table, nullColumnHack, values);
        } else {
            throw new RuntimeException("Error: 操作插入数据库出现错误 ,Table=" + table);
        }
    }
}

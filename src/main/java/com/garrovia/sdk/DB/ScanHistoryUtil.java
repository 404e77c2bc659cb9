/*
 * Stores a capped, newest-first history of scan result strings in scan_history through
 * DbUtil.getDb. addValue deletes an identical earlier entry and trims the table so no more than
 * SUM rows remain after the insert, then inserts the new value. queryValues reads the strings in
 * descending id order. deleteValue removes one value, and deleteValues clears the table.
 */
package com.garrovia.sdk.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrovia.sdk.Utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * DB操作
 */
public class ScanHistoryUtil {
    public static final String SCAN_HISTORY_TABLE = "scan_history";
    private static final int SUM = 200; // 历史记录最多存储的条数限制

    /**
     * 获取全部历史记录
     *
     * @param context
     * @return
     */
    public static List<String> queryValues(Context context) {

        // Errors are logged and swallowed; the returned list may be empty but is never null.
        List<String> list = new ArrayList<String>();
        try {
            String sql = "SELECT scan FROM scan_history order by id DESC";
            Cursor cur = DbUtil.getDb(context).rawQuery(sql, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    list.add(cur.getString(0));
                }

            }
            if (!cur.isClosed()) {
                cur.close();
            }

        } catch (Exception e) {
            L.e(e.getMessage());
        }
        return list;
    }


    /**
     * 添加历史记录
     *
     * @param context
     * @param scan
     */
    public static void addValue(Context context, String scan) {
        SQLiteDatabase db = DbUtil.getDb(context);

        try {

            // 获取扫码结果的id
            String sql = "SELECT id FROM scan_history where scan = ?";
            Cursor cur = db.rawQuery(sql, new String[]{scan});
            // Deleting the earlier copy keeps each scan string stored once, as a fresh row.
            if (cur.getCount() > 0) {  //判断该扫码结果是否存在
                db.execSQL("delete from scan_history where scan = ?", new Object[]{scan});
            }

            cur.close();
            // 历史记录应只存前 SUM 条
            String sqlSend = "SELECT id, scan FROM scan_history order by id DESC";
            cur = db.rawQuery(sqlSend, null);
            // With SUM = 200 and 203 rows, position 199 is the 200th newest row. That row and
            // every row with an id at or below it are deleted, leaving 199 rows before the insert.
            // Below SUM rows, nothing is trimmed.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                db.execSQL("delete from scan_history where id <= '" + id + "'");
            }

            // 把最新的内容添加到最上面
            db.execSQL("insert into scan_history (scan) values(?)", new Object[]{scan});

            if (!cur.isClosed()) {
                cur.close();
            }

        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }


    /**
     * 删除指定扫码结果
     *
     * @param context
     * @param scan
     */
    public static void deleteValue(Context context, String scan) {

        // 查询当前数据库数据
        String query = "SELECT scan FROM scan_history";
        // This query only feeds the debug logs below, which show the first stored scan and the row
        // count. It does not affect what is deleted.
        Cursor cursor = DbUtil.getDb(context).rawQuery(query, null);
        boolean hasFirst = cursor.moveToFirst();
        L.d("outer-scan: " + scan);
        if (hasFirst) {
            L.d("sql-scan: " + cursor.getString(0));
        }
        int count = cursor.getCount();
        cursor.close();
        L.d("count: " + count);
        // 清除数据库中scan
        String sqlDelete = "delete from scan_history where scan = ?";
        // Removes every row equal to scan; a value that is not present leaves the table unchanged.
        // Errors here are not caught.
        DbUtil.getDb(context).execSQL(sqlDelete, new Object[]{scan});
    }

    /**
     * 清空历史记录
     *
     * @param context
     */
    public static void deleteValues(Context context) {
        // Unlike addValue, this has no try/catch, so failures propagate to the caller.
        DbUtil.getDb(context).execSQL("delete from scan_history");
    }
}

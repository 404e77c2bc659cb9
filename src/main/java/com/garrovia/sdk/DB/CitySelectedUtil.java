/*
 * Keeps a capped, newest-first list of selected city names in the city_selected table, which it
 * reaches through DbUtil.getDb. addValue first deletes any earlier copy of the name, then trims
 * old rows, then inserts. As a result, queryValues returns each added name once, ordered by
 * descending id. deleteValues empties the table.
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
public class CitySelectedUtil {
    public static final String CITY_SELECTED_TABLE = "city_selected";
    /**
     * addValue enforces this cap, so after an add the table holds at most this many rows.
     */
    private static final int SUM = 200; // 历史记录最多存储的条数限制

    /**
     * 获取全部历史记录
     *
     * @param context
     * @return
     */
    public static List<String> queryValues(Context context) {

        // The list is returned even when the query fails, so callers get an empty or partial list
        // and never null.
        List<String> list = new ArrayList<String>();
        try {
            String sql = "SELECT city FROM city_selected order by id DESC";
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
     * @param city
     */
    public static void addValue(Context context, String city) {
        SQLiteDatabase db = DbUtil.getDb(context);

        try {

            // 获取城市的id
            String sql = "SELECT id FROM city_selected where city = ?";
            Cursor cur = db.rawQuery(sql, new String[]{city});
            // Removing the old copy first keeps each name stored only once.
            if (cur.getCount() > 0) {  //判断该城市名称是否存在
                db.execSQL("delete from city_selected where city = ?", new Object[]{city});
            }

            // 历史记录应只存所选的前 SUM 条
            String sqlSend = "SELECT id, city FROM city_selected order by id DESC";
            cur.close();
            cur = db.rawQuery(sqlSend, null);
            // Example with 205 rows: position 199 is the 200th newest row, so it and every row
            // with an id at or below its id are deleted, leaving 199. The insert then brings the
            // total back to 200. With fewer than SUM rows, nothing is trimmed.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                db.execSQL("delete from city_selected where id <= '" + id + "'");
            }

            // 把最新的内容添加到最上面
            db.execSQL("insert into city_selected (city) values(?)", new Object[]{city});

            if (!cur.isClosed()) {
                cur.close();
            }

        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    /**
     * 清空历史记录
     *
     * @param context
     */
    public static void deleteValues(Context context) {
        // This call has no try/catch, so database errors reach the caller.
        DbUtil.getDb(context).execSQL("delete from city_selected");
    }
}

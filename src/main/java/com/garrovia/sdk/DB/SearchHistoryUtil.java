/*
 * Keeps recent search terms in search_history, newest first, capped at SUM = 20 rows. addValue
 * deletes any identical earlier term and trims the oldest rows when the table already holds SUM,
 * then inserts. As a result, queryValues returns each added term once in descending id order.
 * deleteValues clears all rows.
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
public class SearchHistoryUtil {
    public static final String SEARCH_HISTORY_TABLE = "search_history";
    private static final int SUM = 20; // 历史记录最多存储的条数限制

    /**
     * 获取全部历史记录
     *
     * @param context
     * @return
     */
    public static List<String> queryValues(Context context) {

        // On any query error, the exception is logged and whatever was collected so far is
        // returned.
        List<String> list = new ArrayList<String>();
        try {
            String sql = "SELECT search FROM search_history order by id DESC";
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
     * @param search
     */
    public static void addValue(Context context, String search) {
        SQLiteDatabase db = DbUtil.getDb(context);

        try {

            // 获取搜索词的id
            String sql = "SELECT id FROM search_history where search = ?";
            Cursor cur = db.rawQuery(sql, new String[]{search});
            if (cur.getCount() > 0) {  //判断该搜索词是否存在
                db.execSQL("delete from search_history where search = ?", new Object[]{search});
            }

            cur.close();

            // 历史记录应只存搜索前 20 条
            String sqlSend = "SELECT id, search FROM search_history order by id DESC";
            cur = db.rawQuery(sqlSend, null);
            // Example: with 20 rows, position 19 is the 20th newest row, so it and all rows with
            // lower ids are deleted, leaving 19. The insert makes 20 again.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                db.execSQL("delete from search_history where id <= '" + id + "'");
            }

            // 把最新的内容添加到最上面
            db.execSQL("insert into search_history (search) values(?)", new Object[]{search});

            if (!cur.isClosed()) {
                cur.close();
            }

        } catch (Exception e) {
            // Failures at any step are only logged, so callers cannot tell whether the term was
            // saved.
            L.e(e.getMessage());
        }
    }

    /**
     * 清空历史记录
     *
     * @param context
     */
    public static void deleteValues(Context context) {
        // Exceptions from this delete are not caught.
        DbUtil.getDb(context).execSQL("delete from search_history");
    }
}

/*
 * Turns each content URI into a table name and an optional row id, then hands the call to SQLite
 * through one helper. That helper's database is built by QWTableDataInitController when first
 * created. where and args work as a pair: a trailing numeric segment becomes a leading _ID=? test
 * whose value goes ahead of the caller's arguments. Writes notify observers only when the URI
 * carries notify=true.
 */
package com.garrovia.sdk.dataprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Serves the tables of QWTableDataInitController under
 * content://com.garrovia.wireless.golbalbuy.authority/&lt;table&gt;[/&lt;_id&gt;][?notify=true].
 * The selection is put in parentheses, as DataHelper's group-by selection expects.
 */
public class QWContentProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {
        private final Context context;

        DbHelper(Context context) {
            super(context, "qw_data.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            new QWTableDataInitController(context).dataInit(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Only the helper is made here; the database opens on the first query or write.
        helper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        notifyChange(uri);
        // SQLite returns -1 when an insert fails, which gives null here. Otherwise the result is
        // the same authority plus table and new id, such as .../<table>/12.
        return id < 0 ? null : Uri.parse("content://" + uri.getAuthority() + "/" + table(uri) + "/" + id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), args(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void notifyChange(Uri uri) {
        if (uri.getBooleanQueryParameter("notify", false)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private static String table(Uri uri) {
        // The first path segment names the table, so every URI needs at least one segment.
        return uri.getPathSegments().get(0);
    }

    private static String rowId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String last = segments.get(segments.size() - 1);
        // A last segment counts as an id only behind a table segment and only if it is all digits:
        // /t/7 gives 7, /t gives null.
        return segments.size() > 1 && TextUtils.isDigitsOnly(last) ? last : null;
    }

    private static String where(Uri uri, String selection) {
        String where = TextUtils.isEmpty(selection) ? null : "(" + selection + ")";
        if (rowId(uri) == null) {
            return where;
        }
        // Example: /t/7 with selection "a=? OR b=?" gives "_ID=? AND (a=? OR b=?)"; the
        // parentheses stop the OR from bypassing the id test.
        return QWTable._ID + "=?" + (where == null ? "" : " AND " + where);
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = rowId(uri);
        if (id == null) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        // The id goes first to match the leading _ID=? from where: caller args {x, y} with id 7
        // become {7, x, y}.
        args[0] = id;
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}

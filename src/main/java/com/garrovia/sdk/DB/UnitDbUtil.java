/*
 * Provides read access to a region database of provinces, cities, areas and streets, kept as a
 * file on external storage. getDb lazily opens it into the shared static db, and openDatabase
 * first seeds an empty file by copying the bundled asset qw_region.db. The list queries return
 * code/name pairs for one level, filtered by parent code. The getX methods map a single code to
 * its name, and getAddress chains those four lookups into one string. Hard-coded entries for code
 * 1402 and its areas are merged into the city and area lists.
 */
package com.garrovia.sdk.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.garrovia.sdk.Model.Unit;
import com.garrovia.sdk.Utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * DB操作
 *
 */
public class UnitDbUtil {

    /**
     * Every method shares this through getDb. It stays null until an open succeeds, and each
     * successful openDatabase call overwrites it.
     */
    private static SQLiteDatabase db;
    /**
     * Directory that holds the database file. openDatabase uses mkdir, which creates only this
     * last level, so its parent must already exist.
     */
    private static final String DATABASE_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/database/";
    private static String DATABASE_FILENAME = DATABASE_PATH + "qw_region.db";

    /**
     * 打开本地db
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase openDatabase(Context context) {
        try {
            File f = new File(DATABASE_PATH);
            if (!f.exists()) {
                if (!f.mkdir()) {
                    throw (new Exception("目录不存在，创建失败！"));
                }
            }

            File f1 = new File(DATABASE_FILENAME);
            if (!f1.exists()) {
                if (!f1.createNewFile()) {
                    throw (new Exception("文件不存在，创建失败！"));
                }
            }
            // 文件为空时从assets复制数据库
            if (f1.length() < 1) {
                InputStream is = null;
                FileOutputStream fos = null;
                // The copy goes to a separate .tmp file and is renamed only after the full write.
                // If the copy fails, the target stays empty, so the next call retries it.
                File tmp = new File(DATABASE_FILENAME + ".tmp");
                try {
                    is = context.getAssets().open("qw_region.db");

                    fos = new FileOutputStream(tmp);
                    byte[] buffer = new byte[51000];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    // Forces the copied bytes to disk before the rename gives the file its real
                    // name.
                    fos.getFD().sync();
                    fos.close();
                    fos = null;
                    if (!tmp.renameTo(f1)) {
                        throw (new Exception("数据库复制失败！"));
                    }
                } finally {
                    // Closes streams left open when an exception interrupts the copy. After a
                    // normal close fos is null, so it is not closed twice.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // The connection is stored in the shared field, so later getDb calls reuse it.
            db = SQLiteDatabase.openOrCreateDatabase(f1, null);
        } catch (Exception e) {
            // Any failure is only logged. The method then returns whatever db already held, which
            // is null if no open has succeeded.
            Log.e("db", e.toString());
        }
        return db;
    }

    /**
     * 获取数据库
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase getDb(Context context) {
        // The database opens on first use only, and later calls get the same instance without any
        // check that it is still open. While db stays null, every call retries the open.
        if (db == null) {
            db = openDatabase(context);
        }
        return db;
    }


    /**
     * 查询省列表
     *
     * @param context
     * @return
     */
    public static List<Unit> queryProvince(Context context) {
        // All the list queries follow this pattern: rows are added in the order the database
        // returns them. On error, the exception is logged and the rows read so far are returned,
        // so the result is never null.
        List<Unit> list = new ArrayList<Unit>();
        try {
            String sql = "SELECT code, name FROM t_address_province";

            Cursor crl = getDb(context).rawQuery(sql, null);
            L.i("UnitDbUtil crl = " + crl.toString());
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    list.add(new Unit(crl.getString(0), crl.getString(1)));
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return list;
    }

    /**
     * 查询城市列表
     *
     * @param context
     * @return
     */
    public static List<Unit> queryCity(Context context) {
        List<Unit> list = new ArrayList<Unit>();
        try {
            String sql = "SELECT code, name FROM t_address_city";
            Cursor crl = getDb(context).rawQuery(sql, null);
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    list.add(new Unit(crl.getString(0), crl.getString(1)));
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return list;
    }

    /**
     * 查询当前省下面的城市
     *
     * @param context
     * @param province_code
     * @return
     */
    public static List<Unit> queryCity(Context context, String province_code) {
        List<Unit> list = new ArrayList<Unit>();
        try {
            String sql = "SELECT code, name FROM t_address_city where provinceCode = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{province_code});
            if (crl.getCount() > 0) {
                // 省代码14下手动补充城市1402
                if("14".equals(province_code)) {
                    list.add(new Unit("1402", "中卫市"));
                }
                while (crl.moveToNext()) {
                    list.add(new Unit(crl.getString(0), crl.getString(1)));
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return list;
    }

    /**
     * 查询当前城市下面的区域
     *
     * @param context
     * @param city_code
     * @return
     */
    public static List<Unit> queryArea(Context context, String city_code) {
        List<Unit> list = new ArrayList<Unit>();
        try {
            String sql = "SELECT code, name FROM t_address_town where cityCode = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{city_code});
            // 城市1402下手动补充区域
            if("1402".equals(city_code)) {
                list.add(new Unit("140201", "沙坡头区"));
                list.add(new Unit("140202", "中宁县"));
                list.add(new Unit("140203", "海原县"));
            }
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    list.add(new Unit(crl.getString(0), crl.getString(1)));
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return list;
    }

    /**
     * 查询当前区域下面的街道
     *
     * @param context
     * @param area_code
     * @return
     */
    public static List<Unit> queryStreet(Context context, String area_code) {
        List<Unit> list = new ArrayList<Unit>();
        try {
            // Streets come from the table street, filtered by pcode, which holds the given area
            // code.
            String sql = "SELECT code, name FROM street where pcode = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{area_code});
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    list.add(new Unit(crl.getString(0), crl.getString(1)));
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return list;
    }

    /**
     * 查询省名称
     *
     * @param context
     * @param cid
     * @return
     */
    public static String getProvince(Context context, String cid) {
        // The name stays null when no row matches or the query fails. If several rows share the
        // code, the loop keeps the last name.
        String province = null;
        try {
            String sql = "SELECT name FROM t_address_province where code = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{cid});
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    province = crl.getString(0);
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return province;
    }

    /**
     * 查询城市名称
     *
     * @param context
     * @param cid
     * @return
     */
    public static String getCity(Context context, String cid) {
        // Same rule as getProvince: null when nothing matches or on error, and the last row wins.
        String city = null;
        try {
            String sql = "SELECT name FROM t_address_city where code = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{cid});
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    city = crl.getString(0);
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return city;
    }

    /**
     * 查询区域名称
     *
     * @param context
     * @param cid
     * @return
     */
    public static String getArea(Context context, String cid) {
        String area = null;
        try {
            // Names come from t_address_town, the same table queryArea lists.
            String sql = "SELECT name FROM t_address_town where code = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{cid});
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    area = crl.getString(0);
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return area;
    }

    /**
     * 查询街道名称
     *
     * @param context
     * @param cid
     * @return
     */
    public static String getStreet(Context context, String cid) {
        String street = null;
        try {
            // Reads the street table that queryStreet lists, matched on code rather than pcode.
            String sql = "SELECT name FROM street where code = ?";
            Cursor crl = getDb(context).rawQuery(sql, new String[]{cid});
            if (crl.getCount() > 0) {
                while (crl.moveToNext()) {
                    street = crl.getString(0);
                }
            }
            if (!crl.isClosed()) {
                crl.close();
            }
        } catch (Exception e) {
            Log.e("db", "db exception");
        }
        return street;
    }

    /**
     * 获取完整详细地址（省+市+区+街道）
     *
     * @param context
     * @param province_code
     * @param city_code
     * @param area_code
     * @param street_code
     * @return
     */
    public static String getAddress(Context context, String province_code, String city_code, String area_code, String street_code) {
        String address;
        String province = getProvince(context, province_code);
        String city = getCity(context, city_code);
        String area = getArea(context, area_code);
        // Province, city and area are joined as returned; one that is not found adds nothing.
        // An empty or missing street name is left out too.
        address = (province == null ? "" : province) + (city == null ? "" : city) + (area == null ? "" : area) + (TextUtils.isEmpty(getStreet(context, street_code)) ? "" : getStreet(context, street_code));
        return address;
    }

}

/*
 * Reads and writes two tables through the app's content provider: a cache of JSON strings keyed by
 * a position key, and a product browsing history keyed by product id. Both write methods first
 * query for an existing row's _id. They insert when none is found, or otherwise update that one
 * row by its id URI. The read methods map cursor rows back onto CacheInfo and ProductHistoryInfo.
 * The reads and the delete build notify=false URIs, while the write methods build notify=true
 * ones.
 */
package com.garrovia.sdk.dataprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.garrovia.sdk.dataprovider.model.CacheInfo;
import com.garrovia.sdk.dataprovider.model.ProductHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
    /**
     * 添加或更新缓存信息
     *
     * @param context
     * @param cacheInfo
     */
    public final static void updateOrInsertCacheInfo(Context context, CacheInfo cacheInfo) {
        // The lookup filters on the position key alone and needs only _id to choose between insert
        // and update.
        Cursor cursor = context.getContentResolver().query(QWCacheTable.getContentURI(true), new String[]{
                QWCacheTable._ID, QWCacheTable.KEY_ID, QWCacheTable.COLUMN_POSITION_KEY}, QWCacheTable.COLUMN_POSITION_KEY + "=?", new String[]{cacheInfo.getPositionKey()}, null);
        //判断更新或者插入
        int id = QWCacheTable.DATA_NOT_EXIST_TAG;  //表示数据不存在
        int idColumnIndex = cursor.getColumnIndexOrThrow(QWCacheTable._ID);
        try {
            if (cursor.moveToFirst()) {
                // If several rows share the key, the loop leaves id holding the last row's _id, so
                // only that row is updated.
                do {
                    id = cursor.getInt(idColumnIndex);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        //构建数据
        ContentValues values = new ContentValues();
        // The position key fills both keyid and position_key.
        values.put(QWCacheTable.KEY_ID, cacheInfo.getPositionKey());
        values.put(QWCacheTable.COLUMN_POSITION_KEY, cacheInfo.getPositionKey());
        values.put(QWCacheTable.COLUMN_CACHE_DATA, cacheInfo.getJsonData());

        // id is still DATA_NOT_EXIST_TAG (-1) only when the lookup returned no rows.
        if (id == QWCacheTable.DATA_NOT_EXIST_TAG) {
            //调用插入方法
            context.getContentResolver().insert(QWCacheTable.getContentURI(true), values);

        } else {
            //调用更新方法
            context.getContentResolver().update(QWCacheTable.getContentURI(id, true), values, null, null);
        }
    }


    /**
     * Returns the first row matching the key, or null when nothing matches or a requested column
     * is missing from the cursor.
     */
    public final static CacheInfo getCacheInfo(Context context, String PositionKey) {
        String columns[] = new String[]{
                QWCacheTable._ID,
                QWCacheTable.KEY_ID,
                QWCacheTable.COLUMN_POSITION_KEY,
                QWCacheTable.COLUMN_CACHE_DATA
        };
        Cursor cursor = context.getContentResolver().query(QWCacheTable.getContentURI(false), columns, QWCacheTable.COLUMN_POSITION_KEY + "=?", new String[]{PositionKey}, null);

        boolean isExist = cursor.moveToFirst();
        if (isExist) {
            try {
                // These two lookups only check that the columns exist; a missing one throws and
                // leads to the null return.
                cursor.getColumnIndexOrThrow(QWCacheTable._ID);
                cursor.getColumnIndexOrThrow(QWCacheTable.KEY_ID);
                int position_key = cursor.getColumnIndexOrThrow(QWCacheTable.COLUMN_POSITION_KEY);
                int json_data = cursor.getColumnIndexOrThrow(QWCacheTable.COLUMN_CACHE_DATA);

                CacheInfo cacheInfo = new CacheInfo();
                cacheInfo.setJsonData(cursor.getString(json_data));
                cacheInfo.setPositionKey(cursor.getString(position_key));
                // The cursor is closed here because the return skips the close below; the
                // exception path falls through to that close instead.
                cursor.close();
                return cacheInfo;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        cursor.close();
        return null;
    }


    /**
     * 更新或插入新的条目
     *
     * @param context
     * @param item
     */
    public final static void updateOrInsertItemDetail(Context context, ProductHistoryInfo item) {
        //判断更新或者插入
        int id = QWProductHistoryTable.DATA_NOT_EXIST_TAG;  //表示数据不存在
        //构建数据
        ContentValues values = new ContentValues();
        // Follows the same lookup-then-write steps as updateOrInsertCacheInfo, but matches on the
        // product id stored in keyid.
        Cursor cursor = context.getContentResolver().query(QWProductHistoryTable.getContentURI(true), new String[]{
                QWProductHistoryTable._ID, QWProductHistoryTable.KEY_ID}, QWProductHistoryTable.KEY_ID + "=?", new String[]{item.getProductId()}, null);

        int idColumnIndex = cursor.getColumnIndexOrThrow(QWProductHistoryTable._ID);
        try {
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(idColumnIndex);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        values.put(QWProductHistoryTable.KEY_ID, item.getProductId());
        values.put(QWProductHistoryTable.COLUMN_uniPrice, item.getPrice());
        values.put(QWProductHistoryTable.COLUMN_saleNUM, item.getSaleNum());
        values.put(QWProductHistoryTable.COLUMN_name, item.getProductName());
        values.put(QWProductHistoryTable.COLUMN_image, item.getImageUrl());

        String privilegeTypes[] = item.getPrivilegeTypes();

        // A null or empty array leaves the privilegeTypes column out of values entirely, so
        // nothing is written for it.
        if (privilegeTypes != null && privilegeTypes.length > 0) {
            String privilegeStr = "";
            for(int i=0;i<privilegeTypes.length;i++){
                // The last element gets no trailing comma, so getProductHistorys can split the
                // stored text on commas.
                if(i == (privilegeTypes.length -1)) {
                    privilegeStr += privilegeTypes[i];
                }else{
                    privilegeStr = privilegeTypes[i] +","+privilegeStr;
                }
            }
            values.put(QWProductHistoryTable.COLUMN_privilegeTypes,privilegeStr);
        }

        if (id == QWProductHistoryTable.DATA_NOT_EXIST_TAG) {
            //调用插入方法
            context.getContentResolver().insert(QWProductHistoryTable.getContentURI(true), values);

        } else {
            //调用更新方法
            context.getContentResolver().update(QWProductHistoryTable.getContentURI(id, true), values, null, null);
        }
    }


    /**
     * Returns one ProductHistoryInfo per distinct product id, or an empty list when there are
     * none; an exception partway through keeps the entries built so far.
     */
    public final static List<ProductHistoryInfo> getProductHistorys(Context context) {
        String columns[] = new String[]{
                QWProductHistoryTable._ID,
                QWProductHistoryTable.KEY_ID,
                QWProductHistoryTable.COLUMN_uniPrice,
                QWProductHistoryTable.COLUMN_name,
                QWProductHistoryTable.COLUMN_privilegeTypes,
                QWProductHistoryTable.COLUMN_saleNUM,
                QWProductHistoryTable.COLUMN_image
        };
        // the selection closes the provider's WHERE parenthesis to append a GROUP BY
        Cursor cursor = context.getContentResolver().query(QWProductHistoryTable.getContentURI(false), columns, "0=0) group by (" + QWProductHistoryTable.KEY_ID, null, null);
        List<ProductHistoryInfo> results = new ArrayList<ProductHistoryInfo>();
        boolean isExist = cursor.moveToFirst();
        if (isExist) {
            try {
                cursor.getColumnIndexOrThrow(QWProductHistoryTable._ID);
                int keyid = cursor.getColumnIndexOrThrow(QWProductHistoryTable.KEY_ID);
                int price = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_uniPrice);
                int name = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_name);
                int saleNum = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_saleNUM);
                int image = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_image);
                int privilegeTypes = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_privilegeTypes);

                do {
                    ProductHistoryInfo historyInfo = new ProductHistoryInfo();
                    historyInfo.setProductId(cursor.getString(keyid));
                    historyInfo.setProductName(cursor.getString(name));
                    historyInfo.setPrice(cursor.getString(price));
                    historyInfo.setSaleNum(cursor.getString(saleNum));
                    historyInfo.setImageUrl(cursor.getString(image));

                    String privilegeTypesStr = cursor.getString(privilegeTypes);
                    // Null or empty text leaves privilegeTypes unset on the item; otherwise
                    // splitting on commas restores the array, so "x,y" becomes ["x","y"].
                    if(!TextUtils.isEmpty(privilegeTypesStr)){
                        String privilegeTypesArr[] = privilegeTypesStr.split(",");
                        if(privilegeTypesArr != null && privilegeTypesArr.length>0){
                            historyInfo.setPrivilegeTypes(privilegeTypesArr);
                        }else{
                            historyInfo.setPrivilegeTypes(new String[]{privilegeTypesStr});
                        }
                    }

                    results.add(historyInfo);
                } while (cursor.moveToNext());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        cursor.close();
        return results;
    }

    /**
     * The call passes no selection or arguments, so it covers the whole history table rather than
     * one product.
     */
    public static final void deleteProductHistoryList(Context context) {
        context.getContentResolver().delete(QWProductHistoryTable.getContentURI(false), null, null);
    }

}

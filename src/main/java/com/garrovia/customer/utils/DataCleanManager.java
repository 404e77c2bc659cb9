/*
 * Sums the byte sizes of all files under the internal and external cache directories and formats
 * the total, or deletes everything beneath both directories while keeping the directories
 * themselves. Both walks recurse through subfolders, and a null or missing directory counts as
 * zero or is skipped.
 */
package com.garrovia.customer.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and empties the app's cache folders, internal and external.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable; getFolderSize
        // treats that as 0.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file, so this is the leaf case that reports the
            // file's own length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that still has
            // contents.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Bytes as "0K", "12.5KB", "3.2MB" or "1.05GB", with two decimals at most.
     */
    private static String getFormatSize(long size) {
        // Below 1024 the size stays in bytes, so 500 gives "500B".
        if (size < 1024) {
            return size == 0 ? "0K" : size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Example: 3,355,443 bytes is 3276.8 KB, which is at least 1024, so one more division
        // gives 3.2 MB. The loop stops at TB, so larger sizes stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // stripTrailingZeros can yield exponent form such as 1E+1 for 10.00; toPlainString turns
        // that back into "10".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}

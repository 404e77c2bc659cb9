/*
 * Stateless static helpers for display metrics, installed-package checks, date text and
 * two-decimal rounding.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AndroidUtil {

    public static int dpToPx(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Only the lookup matters; NameNotFoundException means the package is not installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it does not parse.
     */
    public static long changeTimestamp(String time) {
        try {
            // Parses in the device's default time zone. A null time throws NullPointerException,
            // which is caught and gives 0 like a bad format does.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Two digits at least, for countdowns: 5 gives "05".
     */
    public static String converTime(long time) {
        // Only pads, never cuts: 123 stays "123" and -5 gives "-5".
        return String.format(Locale.US, "%02d", time);
    }

    /**
     * The date part (first 10 characters) of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String formatDateTime(Object time) {
        String text = String.valueOf(time);
        // A null time gives "null" through String.valueOf, and text of 10 characters or fewer is
        // returned unchanged.
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    public static String keepTwoDecimal(String value) {
        // Rounds HALF_UP, so "2.345" gives "2.35". Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keepTwoDecimal(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds to "2.68" instead of
        // the slightly smaller binary value below it.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the tag MK, while the
 * two-argument i takes its own tag.
 */
package com.garrovia.sdk.Utils;

import android.util.Log;

public class L {
    private static final String TAG = "MK";

    public static void i(String msg) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

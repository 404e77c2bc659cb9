/*
 * Shared request parameters read from MKStorage, plus a check for the WeChat package.
 */
package com.garrovia.sdk.Utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ApiUtils {

    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        // Missing values become empty strings rather than null, so MKNetwork's form encoding still
        // sends both keys.
        params.put("token", MKStorage.getStringValue("token", ""));
        params.put("sessionId", MKStorage.getStringValue("sessionId", ""));
        return params;
    }

    public static boolean isWxAppInstalledAndSupported(Activity activity) {
        // Checks only that the package is installed.
        return AndroidUtil.checkApkExist(activity, "com.tencent.mm");
    }
}

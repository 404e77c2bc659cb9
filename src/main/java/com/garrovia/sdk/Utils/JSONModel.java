/*
 * Adds mapToJsonStr to JSONUtil. It performs the same Gson conversion as objectToJson, for any
 * object, not only maps.
 */
package com.garrovia.sdk.Utils;

public class JSONModel extends JSONUtil {

    public static String mapToJsonStr(Object map) {
        return objectToJson(map);
    }
}

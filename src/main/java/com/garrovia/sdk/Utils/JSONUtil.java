/*
 * Converts objects to and from JSON with one shared Gson instance. parse and parseModel are
 * identical, and parseModelList takes its target type from a TypeToken.
 */
package com.garrovia.sdk.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The object must serialize to a JSON object, or getAsJsonObject throws. Null values are
     * dropped, and primitives become their text: 5 gives "5", true gives "true". Nested objects or
     * arrays stay as JSON text, so a list field [1,2] gives "[1,2]".
     */
    public static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(object).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) {
                map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return map;
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseModel(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseModelList(String json, TypeToken<T> typeToken) {
        // A TypeToken keeps generic arguments such as List<Foo> that a plain Class would lose.
        return GSON.fromJson(json, typeToken.getType());
    }
}

/*
 * Stores strings, booleans and whole objects in one private preferences file. The string and
 * boolean methods use MockuaiLib.CONTEXT, while the object methods take a caller's context. All of
 * them reach the same mk_storage file, so a key written as a boolean and read as a string throws
 * ClassCastException.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garrovia.sdk.Base.MockuaiLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key/value store in SharedPreferences; object values are kept as Base64 text of their Java
 * serialization, so they must be Serializable.
 */
public class MKStorage {

    /**
     * Every method goes through this method, so they all share one file and one key space.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mk_storage", Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key, String defValue) {
        // MockuaiLib.CONTEXT must already be set before this call and the other string and boolean
        // accessors.
        return prefs(MockuaiLib.CONTEXT).getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        prefs(MockuaiLib.CONTEXT).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs(MockuaiLib.CONTEXT).getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs(MockuaiLib.CONTEXT).edit().putBoolean(key, value).apply();
    }

    public static Object getObjectValue(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Base64.NO_WRAP here must match the flag used in setObjectValue.
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
        } catch (Exception e) {
            // Bad Base64, a stored class that no longer matches, or any other read error is logged
            // and reported as null, the same as a missing key.
            L.e(e.getMessage());
            return null;
        }
    }

    public static void setObjectValue(Context context, String key, Object value) {
        // A null value stays null, and putString with null removes the key, so getObjectValue then
        // returns null.
        String text = null;
        if (value != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                text = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (IOException e) {
                // A value that is not Serializable fails here, because NotSerializableException is
                // an IOException. The caller sees it as an unchecked exception.
                throw new IllegalArgumentException(e);
            }
        }
        // apply writes in the background, but reads through prefs see the value at once.
        prefs(context).edit().putString(key, text).apply();
    }
}

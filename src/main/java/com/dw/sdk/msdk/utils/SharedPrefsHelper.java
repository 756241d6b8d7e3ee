/*
 * Static read and write helpers that open the named private SharedPreferences file on every call,
 * so each call states which file it uses.
 */
package com.dw.sdk.msdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，第一个参数为文件名。
 */
public class SharedPrefsHelper {

    private static SharedPreferences prefs(String fileName, Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putStringData(String fileName, Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value before the write finishes.
        prefs(fileName, context).edit().putString(key, value).apply();
    }

    /**
     * Returns the default when the key is missing. A key stored as another type makes getString
     * throw ClassCastException.
     */
    public static String getStringData(String fileName, Context context, String key, String defValue) {
        return prefs(fileName, context).getString(key, defValue);
    }

    public static void putBooleanData(String fileName, Context context, String key, boolean value) {
        prefs(fileName, context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(String fileName, Context context, String key, boolean defValue) {
        return prefs(fileName, context).getBoolean(key, defValue);
    }
}

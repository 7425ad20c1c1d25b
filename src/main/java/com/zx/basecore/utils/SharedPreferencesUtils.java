/*
 * Each helper opens the "config" file through the given context and reads or writes a single key;
 * getters return the default when the key is absent, and a save replaces any earlier value under
 * that key.
 */
package com.zx.basecore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the private preferences file "config" (the file the network listeners read
 * "access_token" from).
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // commit writes to disk synchronously on the calling thread; its success flag is ignored.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInteger(Context context, String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static void deleteData(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}

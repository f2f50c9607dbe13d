/*
 * Reads and writes string and boolean values in one private preferences file named by
 * PREFERENCE_NAME; every helper opens that file again through getPreferences with the context it
 * is given.
 */
package com.miroria.xiaoyasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept for the voice SDK and its settings, in one preferences file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "xiaoya_sdk";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates memory at once and writes to disk later, so a read right after this call
     * sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Only booleans go through putValue and getValue; reading a key stored as a string here throws
     * ClassCastException.
     */
    public static void putValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}

/*
 * Reads and writes boolean flags in the SDK's own private preferences file, keyed by the constants
 * below.
 */
package com.evdetra.sdk.utils;

import android.content.Context;

/**
 * Boolean flags kept in the SDK's shared preferences.
 */
public class SharedPrefsUtil {

    /**
     * Used as preference keys, so renaming one loses the value already stored under it.
     */
    public static final String IsFirsOfflinePay = "IsFirsOfflinePay";
    public static final String IsFirstWithdraw = "IsFirstWithdraw";

    private static final String NAME = "evdetra_sdk";

    public static boolean getValue(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, boolean value) {
        // apply() saves to disk in the background, but a following getValue already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

/*
 * Wraps android.util.Log for every level, with and without a throwable, and writes only while the
 * shared static isDebug flag is true. Callers set that flag once, and each call site here reads
 * it.
 */
package com.evdetra.sdk.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Starts false, so nothing is logged until some caller sets it to true.
     */
    public static boolean isDebug;

    public static void v(String tag, String msg) {
        if (isDebug) {
            // Joining with "" turns a null msg into the text "null", so Log never receives a null
            // message; each method here does the same.
            Log.v(tag, "" + msg);
        }
    }

    public static void v(String tag, String msg, Throwable toThrowable) {
        if (isDebug) {
            Log.v(tag, "" + msg, toThrowable);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, "" + msg);
        }
    }

    public static void d(String tag, String msg, Throwable toThrowable) {
        if (isDebug) {
            Log.d(tag, "" + msg, toThrowable);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, "" + msg);
        }

    }

    public static void i(String tag, String msg, Throwable toThrowable) {
        if (isDebug) {
            Log.i(tag, "" + msg, toThrowable);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, "" + msg);
        }
    }

    public static void w(String tag, String msg, Throwable toThrowable) {
        if (isDebug) {
            Log.w(tag, "" + msg, toThrowable);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, "" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable toThrowable) {
        if (isDebug) {
            Log.e(tag, "" + msg, toThrowable);
        }
    }
}

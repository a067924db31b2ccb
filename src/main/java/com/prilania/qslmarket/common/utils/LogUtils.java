/*
 * Debug log helpers; String.valueOf turns a null message into "null" instead of failing.
 */
package com.prilania.qslmarket.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug logging.
 */
public class LogUtils {

    private static final String TAG = "qslmarket";

    /**
     * Uses the fixed app tag.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        String text = String.valueOf(json);
        try {
            // Text starting with { or [ is re-indented by two spaces; if it fails to parse, the
            // raw text is logged.
            if (text.trim().startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.trim().startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
        }
        Log.d(tag, text);
    }
}

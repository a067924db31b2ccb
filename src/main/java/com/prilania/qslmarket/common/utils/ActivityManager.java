/*
 * Unwraps a Context through getBaseContext until an Activity appears. The application context, a
 * null context or a chain ending in a non-wrapper returns null.
 */
package com.prilania.qslmarket.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Activity behind a Context.
 */
public class ActivityManager {

    public static Activity FindActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

package com.prilania.qslmarket;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that take no Context.
 */
public class QslApplication extends Application {

    /**
     * Null until onCreate runs. Helpers that call getContext earlier get null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

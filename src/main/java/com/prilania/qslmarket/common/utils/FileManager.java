/*
 * Returns the app's "download" folder in external app-specific storage, or in internal storage
 * when external storage is unavailable, creating it if needed; QslApplication must have been
 * created first.
 */
package com.prilania.qslmarket.common.utils;

import android.content.Context;

import com.prilania.qslmarket.QslApplication;

import java.io.File;

/**
 * Folders the app writes to.
 */
public class FileManager {

    public static File getDownLoadAPPDir() {
        Context context = QslApplication.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}

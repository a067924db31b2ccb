/*
 * Collects device facts into the request-header map: an id, the model, the OS release and a fixed
 * app version string. getImei tries the telephony device id, then falls back to the secure Android
 * id, then to an empty string, so it never returns null.
 */
package com.prilania.qslmarket.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.prilania.qslmarket.QslApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Device facts sent to the market API and to the web pages.
 */
public class MobileInfoUtil {

    public static Map<String, String> getHeaderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("imei", getImei());
        map.put("device-name", getDeviceName());
        map.put("device-os", getDeviceOS());
        map.put("app-version", "2.1.2");
        return map;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = QslApplication.getContext();
        String id = null;
        try {
            // Without the phone-state permission this throws SecurityException, which is caught so
            // the fallback runs.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException ignored) {
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceOS() {
        return "Android " + Build.VERSION.RELEASE;
    }
}

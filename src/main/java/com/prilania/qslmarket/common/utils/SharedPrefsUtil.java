/*
 * Single shared access point to one private preferences file named "qslmarket", opened through the
 * application context on each call, so QslApplication must have been created first. Strings and
 * booleans are stored directly. saveObject serializes an object, Base64-encodes it without line
 * breaks and stores it as a string, and getObject reverses that. Writes use apply, so they reach
 * disk in the background.
 */
package com.prilania.qslmarket.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.prilania.qslmarket.QslApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's preferences; objects are stored as Base64 of their Java serialization.
 */
public class SharedPrefsUtil {

    public static final String TOKEN = "token";

    private static final SharedPrefsUtil instance = new SharedPrefsUtil();

    public static SharedPrefsUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return QslApplication.getContext().getSharedPreferences("qslmarket", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void saveObject(String key, Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A field that isn't serializable raises NotSerializableException, rethrown here
            // unchecked so the caller sees it.
            throw new IllegalArgumentException(e);
        }
        // NO_WRAP must match the decode flag in getObject.
        putValue(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    public Object getObject(String key) {
        String value = getValue(key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable data or a class no longer present also gives null, so callers can't tell
            // it from a missing key.
            return null;
        }
    }

    public void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }
}

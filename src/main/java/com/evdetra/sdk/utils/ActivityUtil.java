/*
 * Static helpers that start Activities from a Context in four ways: with a ready Intent, by class,
 * by class with a map of extras, or into the cashier wrapper EvdeTraActivity in a new task. The
 * map overload copies each entry into the Intent through a type switch that picks the matching
 * putExtra overload, then hands the Intent to the plain Intent overload.
 */
package com.evdetra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evdetra.sdk.act.EvdeTraActivity;

import java.util.Map;

public class ActivityUtil {
    
    /**
     * 普通页面跳转
     * 
     * @param context
     * @param intent
     */
    public static void switchTo(Context context, Intent intent) {
        context.startActivity(intent);
    }
    
    /**
     * 普通页面跳转
     * 
     * @param context
     * @param clazz
     */
    public static void switchTo(Context context, Class<? extends Activity> clazz) {
        switchTo(context, new Intent(context, clazz));
    }
    
    /**
     * 普通页面跳转
     *
     * @param context
     * @param clazz
     * @param map
     */
    public static void switchTo(Context context, Class<? extends Activity> clazz, Map<String, Object> map) {
       
        // A null map launches nothing at all, while an empty map still launches the class with no
        // extras.
        if (null != map) {
            Intent intent = new Intent(context, clazz);
            // 遍历Map
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries whose value type is not handled in setValueToIntent are dropped, so the
                // target sees no extra for that key.
                setValueToIntent(intent, entry.getKey(), entry.getValue());
            }
            switchTo(context, intent);
        }
    }
    /**
     * 跳转到收银台总包装
     *
     * @param context
     */
    public static void switchTo(Context context) {
        Intent intent = new Intent(context, EvdeTraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加了它，才会创建个新的任务栈，否则就在调用者的上层创建收银台的Activity
        context.startActivity(intent);
    }

    /**
     * Intent 放置数据
     * 
     * @param intent
     * @param key
     * @param object
     */
    private static void setValueToIntent(Intent intent, String key,
            Object object) {
        // The checks run in order and the first matching type wins. A value of any other type,
        // such as a Short, an int[] or null, adds nothing. Boxed arrays such as Integer[] are not
        // primitive arrays, so they resolve to the Serializable putExtra overload and must be read
        // back with getSerializableExtra.
        if (object instanceof Boolean) {
            intent.putExtra(key, (Boolean) object);
        } else if (object instanceof Boolean[]) {
            intent.putExtra(key, (Boolean[]) object);
        } else if (object instanceof String) {
            intent.putExtra(key, (String) object);
        } else if (object instanceof String[]) {
            intent.putExtra(key, (String[]) object);
        } else if (object instanceof Integer) {
            intent.putExtra(key, (Integer) object);
        } else if (object instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) object);
        } else if (object instanceof Long) {
            intent.putExtra(key, (Long) object);
        } else if (object instanceof Long[]) {
            intent.putExtra(key, (Long[]) object);
        } else if (object instanceof Double) {
            intent.putExtra(key, (Double) object);
        } else if (object instanceof Double[]) {
            intent.putExtra(key, (Double[]) object);
        } else if (object instanceof Float) {
            intent.putExtra(key, (Float) object);
        } else if (object instanceof Float[]) {
            intent.putExtra(key, (Float[]) object);
        } else if (object instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) object);
        }
    }
}

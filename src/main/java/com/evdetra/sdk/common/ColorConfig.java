/*
 * Builds rounded GradientDrawable backgrounds with a corner radius of 10 pixels from one lazily
 * created shared instance. The solid and outlined variants take the style colour from the
 * EvdeTraManager builder, so that builder must exist first. The gray variant reads a colour
 * resource through EvdeTraManager.currentActivity. Each call returns a new drawable, so a caller
 * can change one without affecting the others.
 */
package com.evdetra.sdk.common;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

public class ColorConfig {
    private static ColorConfig _instance;


    public static ColorConfig getInstance() {
        // Locking on the class for every call keeps two racing threads from creating two
        // instances.
        synchronized (ColorConfig.class) {
            if (_instance == null) {
                _instance = new ColorConfig();
            }
            return _instance;
        }
    }

    /**
     * 实心圆角背景
     */
    public GradientDrawable getStyleColorCornerDrawable(){
        GradientDrawable drawable =new GradientDrawable();//创建drawable
        drawable.setColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
        drawable.setCornerRadius(10);
        return drawable;
    }

    /**
     * 灰色圆角背景
     */
    public GradientDrawable getBgGrayCornerDrawable(){
        GradientDrawable drawable =new GradientDrawable();//创建drawable
        // Resolves the colour through EvdeTraManager.currentActivity, which must be set when this
        // runs.
        drawable.setColor(ContextCompat.getColor(EvdeTraManager.currentActivity, R.color.gray_c3c3c3));
        drawable.setCornerRadius(10);
        return drawable;
    }

    /**
     * 空心圆角背景
     */
    public GradientDrawable getStyleColorStrokeCornerDrawable(){
        GradientDrawable drawable =new GradientDrawable();//创建drawable
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(10);
        drawable.setStroke(1,EvdeTraManager.getInstance().getBuilder().getStyleColor());
        return drawable;
    }
}

/*
 * Loads bitmaps from the app's assets and shows a bank logo in an ImageView. When the brand code
 * is empty, or its file cannot be opened or decoded, the logo falls back to bankIcon/MR.png.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Assets
 */
public class AssetsUtil {
    /**
     * assets文件图片
     *
     * @param fileName
     * @return
     */
    public static Bitmap getAssetsBitmap(Context context, String fileName) {
        AssetManager asm = context.getResources().getAssets();
        InputStream is;
        Bitmap bitmap = null;
        // Any exception, such as a missing asset, is swallowed, and the method returns null.
        try {
            is = asm.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.toString();
        }
        return bitmap;
    }
    
    /**
     * 要设置的图片视图
     * 
     * @param context
     * @param view
     * @param brandcode
     */
    public static void setBankImageView(Context context, ImageView view, String brandcode) {
        
        if (StringUtils.isNotNullString(brandcode)) {
            // The brand code is upper-cased, so "abc" looks up bankIcon/ABC.png, and a null bitmap
            // from that lookup selects the default icon.
            Bitmap bitmap = getAssetsBitmap(context, "bankIcon/" + brandcode.toUpperCase() + ".png");
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageBitmap(getAssetsBitmap(context, "bankIcon/" + "MR.png"));
            }
        } else {
            view.setImageBitmap(getAssetsBitmap(context, "bankIcon/" + "MR.png"));
        }
    }
    
}

/*
 * Glide bitmap transformation that adds a frame: frame() copies the source onto a new ARGB_8888
 * bitmap grown by the border width on every side, then strokes a rectangle over the full canvas
 * with the paint set up in the constructor. transform() hands each bitmap straight to frame(), so
 * the requested output size plays no part and the result grows by about twice the border in each
 * dimension.
 */
package com.prilania.qslmarket.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class FrameTransform extends BitmapTransformation {
    private float mBorderWidth;
    private Paint mBorderPaint;

    /**
     * No border: a width of 0 and a transparent paint.
     */
    public FrameTransform(Context context) {
        this(context, 0, Color.TRANSPARENT);
    }

    public FrameTransform(Context context, int borderWidth, int borderColor) {
        // Width is taken in dp and scaled by the system display density, e.g. 2 at density 3.0
        // gives 6 px; that same value sets the stroke width below.
        mBorderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return frame(pool, toTransform);
    }

    private Bitmap frame(@NonNull BitmapPool pool, Bitmap source) {
        // A null source yields a null result rather than an exception.
        if (source == null) {
            return null;
        }

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // 计算出有效的 截取作为绘制的部分w, h
        int width = (int) (srcWidth + mBorderWidth * 2);
        int height = (int) (srcHeight + mBorderWidth * 2);

        //先创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        // With border b the source lands at offset b: for a 100 px wide source and b = 3, width is
        // 106 and x = (106 - 100 - 6) / 2 + 3 = 3.
        float x = (width - srcWidth - mBorderWidth * 2) / 2 + mBorderWidth;
        float y = (height - srcHeight - mBorderWidth * 2) / 2 + mBorderWidth;
        //画一个自己的图形
        canvas.drawBitmap(source, x, y, null);
        //一个新的矩形框
        Rect rect=new Rect(0,0,width,height);
        canvas.drawRect(rect, mBorderPaint);
        canvas.save();
        canvas.restore();

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

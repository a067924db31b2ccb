// Stand-in for hedgehog RatingBar (not served by any registry): five stars drawn filled up to the star value.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star;

    /**
     * XML attributes such as the star count or star images are not read, unlike the library's
     * view, so this stub always draws five vector stars and takes no taps.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STAR_COUNT;
        float outer = Math.min(cell, getHeight()) / 2;
        path.reset();
        for (int i = 0; i < STAR_COUNT; i++) {
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                float radius = p % 2 == 0 ? outer : outer * 0.4f;
                float x = cell * i + cell / 2 + (float) (radius * Math.cos(angle));
                float y = getHeight() / 2f + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }
        paint.setColor(0xFFDDDDDD);
        canvas.drawPath(path, paint);
        canvas.save();
        canvas.clipRect(0, 0, cell * star, getHeight());
        paint.setColor(0xFFFFB400);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}

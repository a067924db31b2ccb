package com.prilania.qslmarket.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewPager inside a scroll view, sized by its pages through height().
 */
public class ViewPagerFitScrollView extends ViewPager {

    public ViewPagerFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * h is in pixels; setLayoutParams requests a new layout, so the pager resizes on the next
     * pass.
     */
    public void height(int h) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = h;
        setLayoutParams(params);
    }
}

package com.prilania.qslmarket.common.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel the wheel listeners report on; nothing in the app shows one yet.
 */
public class WheelView extends View {

    /**
     * Constructor used for XML inflation; it draws nothing of its own.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

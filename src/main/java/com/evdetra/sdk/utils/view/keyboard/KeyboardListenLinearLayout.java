package com.evdetra.sdk.utils.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reads the soft keyboard state from its own height: it shrinks when the
 * keyboard opens and grows back when it closes.
 */
public class KeyboardListenLinearLayout extends LinearLayout {

    private IOnKeyboardStateChangedListener listener;

    public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is not a keyboard change. Any later height change
        // counts, so a rotation or other resize also reports a state.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onKeyboardStateChanged(h < oldh ? IOnKeyboardStateChangedListener.KEYBOARD_STATE_SHOW
                    : IOnKeyboardStateChangedListener.KEYBOARD_STATE_HIDE);
        }
    }
}

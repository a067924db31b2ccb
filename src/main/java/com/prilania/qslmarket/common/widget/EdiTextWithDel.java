/*
 * Shows the system clear-cancel icon as the right compound drawable only while the field is
 * focused and holds text. updateDelIcon reapplies that rule after every edit and focus change,
 * keeping the left, top and bottom drawables. A tap released over the icon's strip clears the
 * text, which in turn hides the icon.
 */
package com.prilania.qslmarket.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText showing a clear icon at its right end while focused and not empty; tapping it clears the text.
 */
@SuppressLint("AppCompatCustomView")
public class EdiTextWithDel extends EditText {

    private final Drawable delIcon;

    public EdiTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        delIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's existing bounds, so without these the icon
        // would draw at zero size.
        delIcon.setBounds(0, 0, delIcon.getIntrinsicWidth(), delIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelIcon();
            }
        });
        updateDelIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelIcon();
    }

    private void updateDelIcon() {
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? delIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is the icon width plus the right padding: with width 600, padding 20 and
        // icon 48, x from 532 is accepted.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - delIcon.getBounds().width()) {
            setText("");
            // Returning true skips the normal tap handling for this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

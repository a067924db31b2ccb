/*
 * A text field that shows a clear icon in the right compound-drawable slot while it is focused and
 * not empty. Text changes and focus changes recompute the icon. A touch-up over the icon's area
 * clears the text, and setDeleIconloss turns the icon off permanently.
 */
package com.evdetra.sdk.utils.view;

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
 * Text field with a clear icon at the right end, shown while focused and not empty.
 */
public class EdiTextWithDel extends EditText {

    private Drawable deleteIcon;
    /**
     * Once set it is never reset, so the icon stays hidden for the life of the view.
     */
    private boolean iconLoss;

    public EdiTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch counts when the icon is showing and the touch is within one icon width of the
        // right padding. On a 300px field with 20px padding and a 48px icon, x must be above 232.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
            // Clearing the text fires the watcher, which then hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the clear icon for good, for a field the user must not clear.
     */
    public void setDeleIconloss() {
        iconLoss = true;
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = !iconLoss && isFocused() && length() > 0;
        // Only the right slot changes, so any left, top or bottom drawables set in the layout are
        // kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }
}

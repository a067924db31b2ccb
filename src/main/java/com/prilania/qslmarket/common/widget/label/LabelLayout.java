/*
 * Lays out TextView labels left to right, starting a new row when the next label would pass the
 * inner width, with one dp gap between labels and between rows. setTextViewLabels builds labels
 * that ignore clicks. setLabels wires each label's clicks to onLabelClick, which checks or
 * unchecks the label against maxCheckCount and then tells the listener. A label's selected state
 * is its only record of being checked, and setChecked keeps its colours in step with it. onMeasure
 * and onLayout run the same wrapping walk, so the rows placed match the height measured.
 */
package com.prilania.qslmarket.common.widget.label;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilania.qslmarket.R;

import java.util.List;

/**
 * Labels in wrapping rows: plain tags, or checkable labels of which at most maxCheckCount are checked.
 */
public class LabelLayout extends ViewGroup {

    public interface OnCheckChangeListener {
        void onCheckChanged(ILabel label);
    }

    /**
     * Used for both horizontal and vertical spacing and fixed at construction from 6dp, so at
     * density 2.0 it is 12px.
     */
    private final int gap;
    /**
     * The default of Integer.MAX_VALUE puts no limit on checked labels. A value of 1 makes the
     * labels a single choice, and 0 or less lets no unchecked label become checked.
     */
    private int maxCheckCount = Integer.MAX_VALUE;
    private OnCheckChangeListener listener;

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
    }

    /**
     * A null list only clears the layout, and these labels get no click listener, so they never
     * change their checked state.
     */
    public void setTextViewLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String text : labels) {
            addView(newLabelView(text));
        }
    }

    /**
     * Each view is captured together with its ILabel, so a click reports the item that made that
     * label.
     */
    public void setLabels(List<? extends ILabel> labels) {
        removeAllViews();
        for (final ILabel label : labels) {
            final TextView view = newLabelView(label.getName());
            view.setOnClickListener(v -> onLabelClick(view, label));
            addView(view);
        }
    }

    public void setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    public void setOnCheckChangedListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checked state is read from isSelected on every child, so the count covers all labels
     * currently in the layout.
     */
    private void onLabelClick(TextView view, ILabel label) {
        if (!view.isSelected()) {
            int checked = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    checked++;
                }
            }
            // With a limit of 1 every label is cleared first and then this one is checked, so
            // clicking another label moves the choice instead of being refused.
            if (maxCheckCount == 1) {
                for (int i = 0; i < getChildCount(); i++) {
                    setChecked((TextView) getChildAt(i), false);
                }
            } else if (checked >= maxCheckCount) {
                return;
            }
            setChecked(view, true);
        } else if (maxCheckCount > 1) {
            setChecked(view, false);
        }
        // Reached on every click except one refused at the limit, including clicks that left the
        // state unchanged.
        if (listener != null) {
            listener.onCheckChanged(label);
        }
    }

    private TextView newLabelView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        view.setPadding(dp(6), dp(2), dp(6), dp(2));
        setChecked(view, false);
        return view;
    }

    /**
     * Builds a fresh rounded background on each call. Checked labels get a blue fill and stroke
     * with white text; unchecked labels get a transparent fill with grey stroke and text.
     * setSelected comes last and is what onLabelClick counts.
     */
    private void setChecked(TextView view, boolean checked) {
        int blue = ContextCompat.getColor(getContext(), R.color.color_025db2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(2));
        background.setStroke(dp(1), checked ? blue : ContextCompat.getColor(getContext(), R.color.color_bbbbbb));
        background.setColor(checked ? blue : 0);
        view.setBackground(background);
        view.setTextColor(checked ? 0xFFFFFFFF : ContextCompat.getColor(getContext(), R.color.color_666666));
        view.setSelected(checked);
    }

    /**
     * Converts with the display density and truncates toward zero, so 6dp at density 1.5 gives 9.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent sets no width limit, no label ever wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps at least one label on each row, so a label wider than the row
            // sits alone. Example with maxWidth 100 and gap 6: widths 50 and 40 share a row (56 +
            // 40 = 96), then a 10-wide label would start at x 102 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            width = Math.max(width, x + child.getMeasuredWidth());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest label. With no visible children, both
        // sizes come down to the padding.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When this is the measured width, every label placed in onMeasure ended within it, so the
        // rows come out the same.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}

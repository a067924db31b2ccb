/*
 * Builds a fixed number pad in the constructor from the KEYS table: each inner array becomes a
 * horizontal row of equal-width cells, and the rows stack vertically. Non-empty entries become
 * buttons that share one click path, which sends a digit to onInsertKeyEvent or calls
 * onDeleteKeyEvent for the DELETE entry; empty entries become blank cells. The listener is read at
 * press time, so it can be set after construction, and presses made while it is null are dropped.
 */
package com.evdetra.sdk.utils.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Number pad of four rows (1-9, then 0 and delete) that reports key presses to its listener.
 */
public class EvdetraNumKeyboardView extends LinearLayout {

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    private static final String DELETE = "删除";
    /**
     * The empty entry is a blank spacer, so 0 sits under 8 and delete sits under 9.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    private IOnKeyboardListener listener;

    public EvdetraNumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                View cell;
                if (key.isEmpty()) {
                    cell = new View(context);
                } else {
                    Button button = new Button(context);
                    button.setText(key);
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null) {
                                return;
                            }
                            if (DELETE.equals(key)) {
                                listener.onDeleteKeyEvent();
                            } else {
                                listener.onInsertKeyEvent(key);
                            }
                        }
                    });
                    cell = button;
                }
                // Zero width with weight 1 splits each row equally, so three cells each take a
                // third of it.
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }
}

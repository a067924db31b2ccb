/*
 * A card-number field that regroups its text after every change. It strips the spaces, inserts a
 * space before each fourth digit, and getTextStrTrim returns the bare digits.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Card number field that shows the digits in groups of four.
 */
public class BankCardNumEditext extends EditText {

    public BankCardNumEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The phone keypad offers digits. The grouping spaces are added by code, not typed.
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before index 4, 8, 12 and so on, so "123456789" becomes "1234
                    // 5678 9".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // s.replace triggers this watcher again, and this check ends that second pass
                // because the text is then already grouped.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }

    /**
     * The card number without the group spaces.
     */
    public String getTextStrTrim() {
        return getText().toString().replace(" ", "");
    }
}

/*
 * Ties a button's enabled state to a set of EditTexts. One watcher is added to every input, and
 * after any edit it rechecks all of them, enabling the button only when none is empty.
 */
package com.prilania.qslmarket.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps a button enabled only while all of its inputs hold text.
 */
public class ButtonEnableHelper {

    public ButtonEnableHelper(Context context) {
    }

    public void setButtonEnable(final Button button, final EditText... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(button, inputs);
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        // This first check sets the state before any typing; with no inputs the loop finds nothing
        // empty, so the button is enabled.
        update(button, inputs);
    }

    private void update(Button button, EditText[] inputs) {
        boolean enable = true;
        for (EditText input : inputs) {
            // Only length counts, so a field holding just spaces passes.
            if (TextUtils.isEmpty(input.getText())) {
                enable = false;
            }
        }
        button.setEnabled(enable);
    }
}

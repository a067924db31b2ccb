/*
 * A 6-digit numeric password field. A length filter stops input at 6, and a watcher fires when the
 * text reaches 6 digits. It can hide the keyboard and then passes the text to the IPassWordEnd
 * listener.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evdetra.sdk.service.IPassWordEnd;

/**
 * Masked 6-digit pay password field; reports the password once all 6 digits are in.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;

    private IPassWordEnd passWordEnd;
    /**
     * False by default, so the keyboard stays open unless setIsCloseKeyBoard(true) is called.
     */
    private boolean isCloseKeyBoard;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at 6 characters, so the watcher never sees a longer text.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length returns to 6. Deleting the last digit and typing it
                // again reports the password again.
                if (s.length() == LENGTH) {
                    if (isCloseKeyBoard) {
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                    // With no listener set, a full password is simply left in the field.
                    if (passWordEnd != null) {
                        passWordEnd.inputEnd(s.toString());
                    }
                }
            }
        });
    }

    public String getContent() {
        return getText().toString();
    }

    public void cleanPassWord() {
        // Clearing fires the watcher with length 0, which reports nothing.
        setText("");
    }

    public void setPassWordEnd(IPassWordEnd passWordEnd) {
        this.passWordEnd = passWordEnd;
    }

    public void setIsCloseKeyBoard(boolean isCloseKeyBoard) {
        this.isCloseKeyBoard = isCloseKeyBoard;
    }
}

/*
 * Enables a submit button only while every registered input holds content, and swaps its
 * background between the style-colour and gray rounded drawables. A process-wide singleton keeps
 * the last button and inputs passed to setButtonEnable. One shared TextWatcher is attached to each
 * input and re-checks all of them after every edit.
 */
package com.evdetra.sdk.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class ButtonUtils {
    private Button btn;
    private TextView[] args;

    private static ButtonUtils sInstance;

    /**
     * Synchronizing on the class keeps the lazy creation to a single instance across threads.
     */
    public static ButtonUtils getInstance() {
        synchronized (ButtonUtils.class) {
            if (sInstance == null) {
                sInstance = new ButtonUtils();
            }
            return sInstance;
        }
    }

    /**
     * Each call replaces the stored button and inputs, but watchers added by earlier calls stay
     * attached, so edits in older inputs also re-evaluate the newest button and set.
     */
    public void setButtonEnable(Button btn, TextView... arg) {
        this.btn = btn;
        this.args = arg;
        for (TextView view : arg) {
            view.addTextChangedListener(textWatcher);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 输入框输入后验证是否可以点击按钮
            if (isCanSubmit()) {
                // Styling runs only on a change of enabled state, so backgrounds are not reset on
                // every keystroke.
                if (!btn.isEnabled()) {
                    // 圆角背景
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        // setBackground exists only from API 16 (JELLY_BEAN), so older devices get
                        // a flat style colour instead of the rounded drawable.
                        btn.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
                    } else {
                        btn.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
                    }

                    btn.setEnabled(true);
                }
            } else {
                if (btn.isEnabled()) {
                    // 圆角背景
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        btn.setBackground(ColorConfig.getInstance().getBgGrayCornerDrawable());
                    } else {
                        btn.setBackgroundColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
                    }

                    btn.setEnabled(false);
                }
            }
        }
    };

    private boolean isCanSubmit() {
        for (TextView textView : args) {
            if (textView instanceof PasswordInputView) {
                // A PasswordInputView counts as filled only at exactly 6 characters, so 5 or 7
                // both keep the button disabled.
                if (((PasswordInputView) textView).getContent().length() != 6) {
                    return false;
                }
            } else {
                // Other fields must be non-empty after trimming, so spaces alone do not count.
                if (StringUtils.isNullString(textView.getText().toString().trim())) {
                    return false;
                }
            }
        }
        return true;
    }
}

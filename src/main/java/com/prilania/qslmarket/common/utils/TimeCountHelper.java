/*
 * Runs a 60-second countdown over a text view, ticking each second. Each tick disables the view
 * and shows the whole seconds left, so 59500 ms shows "59s". onFinish restores the text captured
 * at construction and re-enables the view. Nothing happens until start() is called.
 */
package com.prilania.qslmarket.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a get-code button down from 60 s, disabled meanwhile, then restores its text.
 */
public class TimeCountHelper extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public TimeCountHelper(TextView textView) {
        super(60000, 1000);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        cancel();
        textView.setText(text);
        textView.setEnabled(true);
    }
}

/*
 * Runs a 60-second countdown on a Button, ticking once per second. The constructor disables the
 * button and builds the timer, and startTime starts it. The inner timer reads the outer context
 * and button: each tick shows the remaining seconds in gray styling, and the finish restores the
 * label, enabled state, background and white text.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

public class TimePieceUtil {
    private int COUNT_TIME = 60 * 1000;
    private int TIME_SPACE = 1000;
    private Context context;
    private Button button;
    private TimeCount timeCount;

    public TimePieceUtil(Context context, Button button) {
        this.context = context;
        this.button = button;
        // The button is disabled at construction, not at startTime, and only onFinish enables it
        // again.
        this.button.setEnabled(false);
        this.timeCount = new TimeCount(COUNT_TIME, TIME_SPACE);
    }

    public void startTime() {
        timeCount.start();
    }


    /**
     * A non-static inner class, so it reaches the outer context and button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (context == null || button == null) {
                return;
            }
            button.setText(context.getString(R.string.eju_get_verify_code));
            button.setClickable(true);
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.evdetra_bg_bule_1eb482_corners_100);
            button.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            if (context == null || button == null) {
                // Stops the countdown; CountDownTimer does not call onFinish after cancel, so the
                // button keeps its current look.
                timeCount.cancel();
            } else {
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.ejupay_bg_white_stroke_grayc3c3c3_conrners_10);
                button.setTextColor(ContextCompat.getColor(context, R.color.gray_c3c3c3));
                // Text comes from currentActivity's resources, not from context, so
                // currentActivity must be non-null while ticking.
                button.setText(String.format(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_second), String.valueOf(millisUntilFinished / 1000)));
            }
        }
    }


}

/*
 * Counts down on a TextView given by the caller, who must call start(). Each tick shows the
 * remaining whole seconds and makes the view unclickable and gray; the finish restores the prompt,
 * clickability and the builder's style color.
 */
package com.evdetra.sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

/**
 * 倒计时类
 */
public class TimeCount extends CountDownTimer {

    private TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        //参数依次是总时间，每执行一次onTick()方法所间隔的时间，也就是说每隔countDownInterval去调用一次onTick()
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,500 ms left shows 59.
        textView.setText(new StringBuilder(millisUntilFinished / 1000 + "").append("秒后重新获取").toString());
        textView.setClickable(false);
        // Reads resources from EvdeTraManager.currentActivity, which must be non-null while the
        // timer runs.
        textView.setTextColor(EvdeTraManager.currentActivity.getResources().getColor(R.color.gray_999999));
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
        // Needs EvdeTraManager's builder to be set when the countdown ends.
        textView.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());

    }
}

/*
 * Copies every frame and its duration from a given AnimationDrawable into this one, then on each
 * start posts the abstract onAnimationEnd callback to a Handler. The callback is delayed by the
 * summed frame durations, and the drawable's one-shot setting is not checked.
 */
package com.evdetra.sdk.utils.anim;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * AnimationDrawable补充类
 */

public abstract class EjuAnimationDrawable extends AnimationDrawable {
    private Handler finishHandler;
    private int time;

    public EjuAnimationDrawable(AnimationDrawable d) {
        for (int i = 0; i < d.getNumberOfFrames(); i++) {
            Drawable frame = d.getFrame(i);
            int duration = d.getDuration(i);
            addFrame(frame, duration);
        }
    }

    @Override
    public void start() {
        // Sums every frame duration to get the delay before onAnimationEnd; three 100 ms frames
        // give 300 ms, on every start.
        time = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            time = time + this.getDuration(i);
        }
        super.start();
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, and onAnimationEnd then runs on that same thread.
        finishHandler = new Handler();
        finishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAnimationEnd();
            }
        }, time);
    }

    public abstract void onAnimationEnd();
}

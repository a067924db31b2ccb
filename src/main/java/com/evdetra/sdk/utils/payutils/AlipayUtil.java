/*
 * Starts an Alipay payment on a background thread and reports the result back on the UI thread
 * through a PayBack callback; getInstance creates one shared instance lazily.
 */
package com.evdetra.sdk.utils.payutils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayUtil {

    public static AlipayUtil getInstance() {
        return (aInstance == null) ? aInstance = new AlipayUtil() : aInstance;
    }

    private static AlipayUtil aInstance;

    public interface PayBack {
        void aliPayReturn(String json,String interactId);
        void queryPayment();
    }

    /**
     * PayTask.pay waits for the payment to finish, so it runs on its own thread; then aliPayReturn
     * gets the result, followed by queryPayment, both on the UI thread.
     */
    public void pay(final String payInfo, final Activity activity, final PayBack alipayback,final String interactId){
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final String result = alipay.pay(payInfo,true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alipayback.aliPayReturn(result,interactId);
                        alipayback.queryPayment();
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

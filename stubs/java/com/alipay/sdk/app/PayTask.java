// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves the Alipay jar).
// There is no Alipay app to pay in, so pay answers the cancel reply unless a test sets another.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String payResult = "resultStatus={6001};memo={};result={}";

    public PayTask(Activity activity) {
    }

    public static void setPayResult(String result) {
        payResult = result;
    }

    /**
     * orderInfo and showLoading go unused; Alipay's PayTask pays the order orderInfo describes.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return payResult;
    }
}

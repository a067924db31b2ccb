package com.evdetra.sdk.utils;

import android.content.Intent;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Sends a signature-failure notice to whatever receivers listen for the action below.
 */
public class SendBroadcastUtil {

    /**
     * 不可修改
     */
    public static final String EVDETRA_SIGN_ERROR_ACTION ="evdetra_sign_error_action";

    /**
     * 签名不通过
     */
    public static void sendSignError(String singError) {
        Intent intent = new Intent();
        intent.putExtra("SignError", singError);
        intent.setAction(EVDETRA_SIGN_ERROR_ACTION);
        // Needs EvdeTraManager's builder context to be set, or this call fails.
        EvdeTraManager.getInstance().getBuilder().getContext().sendBroadcast(intent);
    }
}

/*
 * Initializes the payment SDK. A configuration is built on the application context with the member
 * id, the partner value (passed as the partner token), both keys and the fixed base URL, then
 * handed to EvdeTraManager. The listener only logs each stage, so nothing tells the caller whether
 * init succeeded, and QslApplication must have been created first.
 */
package com.prilania.qslmarket.common.utils;

import com.evdetra.sdk.EvdeTraConfiguration;
import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.service.SdkInitLister;
import com.prilania.qslmarket.QslApplication;
import com.prilania.qslmarket.common.net.HttpUrl;

/**
 * Starts the payment SDK with the member's keys.
 */
public class EvdetraSdkUtils {

    public static void sdkInit(String memberId, String partnerId, String signatureKey, String cipherKey) {
        EvdeTraConfiguration configuration = new EvdeTraConfiguration(QslApplication.getContext());
        configuration.setMemberId(memberId)
                .setPartnerToken(partnerId)
                .setSignatureKey(signatureKey)
                .setCipherKey(cipherKey)
                .setBaseUrl(HttpUrl.EVDETRA_BASE_URL);
        EvdeTraManager.getInstance().init(configuration, new SdkInitLister() {
            @Override
            public void initStart() {
                LogUtils.d("evdetra sdk init start");
            }

            @Override
            public void initFail() {
                LogUtils.d("evdetra sdk init fail");
            }

            @Override
            public void initSucess() {
                LogUtils.d("evdetra sdk init success");
            }
        });
    }
}

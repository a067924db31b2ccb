package com.evdetra.sdk.service;

import android.content.Context;

/**
 * Fluent configuration for the SDK: keys, member, token, base URL, style color, result callback
 * and Context. Setters return the builder for chaining, except setEvdeTraResult and setContext.
 */
public interface EvdeTraConfigBuilder {
    
    EvdeTraConfigBuilder setCipherKey(String cipherKey);
    
    EvdeTraConfigBuilder setMemberId(String memberId);
    
    EvdeTraConfigBuilder setSignatureKey(String signatureKey);
    
    EvdeTraConfigBuilder setPartnerToken(String partnerToken);
    
    EvdeTraConfigBuilder setBaseUrl(String url);

    EvdeTraConfigBuilder setStyleColor(int red, int green, int blue);
    
    EvdeTraConfigBuilder setStyleColor(int color);
    
    void setEvdeTraResult(IEvdeTraResult result);

    void setContext(Context mContext);
    
    String getCipherKey();
    
    String getMemberId();
    
    String getSignatureKey();
    
    String getPartnerToken();
    
    String getBaseUrl();
    
    int getStyleColor();
    
    IEvdeTraResult getEvdeTraResult();
    
    Context getContext();
}

/*
 * Collects the settings an SDK host supplies: signature and cipher keys, partner token, member id,
 * a style color, a base URL, a result callback and an Android Context. Each setter except
 * setEvdeTraResult and setContext returns this, so calls can be chained before the object is
 * handed on. The getters return the stored values unchanged, and nothing here validates them.
 */
package com.evdetra.sdk;

import android.content.Context;
import android.graphics.Color;

import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;

public class EvdeTraConfiguration implements EvdeTraConfigBuilder {
    private Context    mContext;
    private String            _signatureKey;
    private String            _cipherKey;
    private String            _partnerToken;
    private String            _memberId;
    /**
     * Default color used until either setStyleColor overload runs; the string is parsed once for
     * each new instance.
     */
    private int               styleColor = Color.parseColor("#7BCFA6");
    private String            _baseurl;
    private IEvdeTraResult mEvdeTraResult;

    public EvdeTraConfiguration(Context _context) {
        this.mContext = _context;
    }

    @Override
    public EvdeTraConfigBuilder setSignatureKey(String _signatureKey) {
        this._signatureKey = _signatureKey;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setCipherKey(String _cipherKey) {
        this._cipherKey = _cipherKey;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setPartnerToken(String _partnerToken) {
        this._partnerToken = _partnerToken;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setMemberId(String _memberId) {
        this._memberId = _memberId;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setStyleColor(int styleColor) {
        this.styleColor = styleColor;
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setStyleColor(int r, int g, int b) {
        // Color.rgb packs the three components into an opaque color int with alpha 255, so each
        // should be 0 to 255; for example (255, 0, 0) gives 0xFFFF0000.
        this.styleColor = Color.rgb(r, g, b);
        return this;
    }

    @Override
    public EvdeTraConfigBuilder setBaseUrl(String _baseUrl) {
        this._baseurl = _baseUrl;
        return this;
    }

    /**
     * sdk加载结果及sdk操作的相关结果回调
     */
    @Override
    public void setEvdeTraResult(IEvdeTraResult evdetraResult) {
        // Returns void, so it cannot sit inside a setter chain and must be called as a separate
        // statement.
        this.mEvdeTraResult = evdetraResult;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getMemberId() {
        return _memberId;
    }

    @Override
    public String getPartnerToken() {
        return _partnerToken;
    }

    @Override
    public String getSignatureKey() {
        return _signatureKey;
    }

    @Override
    public String getCipherKey() {
        return _cipherKey;
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public int getStyleColor() {
        return styleColor;
    }

    @Override
    public String getBaseUrl() {
        return _baseurl;
    }

    @Override
    public IEvdeTraResult getEvdeTraResult() {
        return mEvdeTraResult;
    }
}

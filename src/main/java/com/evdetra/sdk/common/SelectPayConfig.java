/*
 * Collects the inputs for a checkout payment screen: request body and sign strings, display texts,
 * a result callback, an optional ResultOrder, a context and a fragment code. Each setter stores
 * its argument and returns this so calls can be chained. Getters return the stored values
 * unchanged, and any String or object field never set stays null.
 */
package com.evdetra.sdk.common;

import android.content.Context;

import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.common.icommon.ISelectPayBuilder;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.service.IPayResult;

public class SelectPayConfig extends BaseConfig implements ISelectPayBuilder {
    private String mBody;
    private String mSign;
    private String mTitle;
    private String mDesc;
    private String mPrefix;
    private String mButtonText;
    /**
     * Starts at -1, meaning no fragment code was chosen. setFragmentName stores any int, including
     * codes that FragmentManagerFactory's switch does not handle.
     */
    private int mFragmentName = -1;
    private IPayResult mPayResult;
    private Context mContext;
    /**
     * Filled only through setResultOrder, so getResultOrder returns null until that call.
     */
    private ResultOrder mResultOrder;

    /**
     * Body and sign are stored exactly as given, with no parsing or validation.
     */
    @Override
    public ISelectPayBuilder setBody(String body) {
        this.mBody = body;
        return this;
    }

    @Override
    public ISelectPayBuilder setSign(String sign) {
        this.mSign = sign;
        return this;
    }

    @Override
    public ISelectPayBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    @Override
    public ISelectPayBuilder setDesc(String desc) {
        this.mDesc = desc;
        return this;
    }

    @Override
    public ISelectPayBuilder setPrefix(String prefix) {
        this.mPrefix = prefix;
        return this;
    }

    @Override
    public ISelectPayBuilder setButtonText(String btnText) {
        this.mButtonText = btnText;
        return this;
    }

    @Override
    public ISelectPayBuilder setPayResult(IPayResult payResult) {
        this.mPayResult = payResult;
        return this;
    }

    @Override
    public ISelectPayBuilder setResultOrder(ResultOrder resultOrder) {
        this.mResultOrder = resultOrder;
        return this;
    }

    @Override
    public ResultOrder getResultOrder() {
        return mResultOrder;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public String getSign() {
        return mSign;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getPrefix() {
        return mPrefix;
    }

    @Override
    public String getButtonText() {
        return mButtonText;
    }
    @Override
    public IPayResult getPayResult() {
        return mPayResult;
    }
    /**
     * The context is kept as a strong reference for as long as this config object lives.
     */
    @Override
    public ISelectPayBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public ISelectPayBuilder setFragmentName(int fragmentName) {
        this.mFragmentName = fragmentName;
        return this;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getFragmentName() {
        return mFragmentName;
    }
}

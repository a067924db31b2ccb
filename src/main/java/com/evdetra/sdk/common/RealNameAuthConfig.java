/*
 * Carries the inputs for real-name authentication: a context, the real name, a phone number, a
 * result callback and a fragment code. Each setter stores its value and returns this, so calls can
 * be chained. Each getter returns exactly what was last set, or null for unset object fields.
 */
package com.evdetra.sdk.common;

import android.content.Context;

import com.evdetra.sdk.common.icommon.BaseConfig;
import com.evdetra.sdk.common.icommon.IRealNameAuthBuilder;
import com.evdetra.sdk.service.IRealNameResult;

public class RealNameAuthConfig extends BaseConfig implements IRealNameAuthBuilder {
    private String mRealName;
    /**
     * -1 means no fragment code was chosen. setFragmentName stores any int as given, without
     * checks.
     */
    private int mFragmentName = -1;
    private String mPhoneNum;
    private IRealNameResult realNameResult;
    private Context mContext;

    @Override
    public IRealNameAuthBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public IRealNameAuthBuilder setFragmentName(int fragmentName) {
        this.mFragmentName = fragmentName;
        return this;
    }

    @Override
    public IRealNameAuthBuilder setRealName(String realName) {
        this.mRealName = realName;
        return this;
    }

    /**
     * Returns the value from setRealName, or null if that was never called.
     */
    @Override
    public String getReaName() {
        return mRealName;
    }

    @Override
    public IRealNameAuthBuilder setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
        return this;
    }

    @Override
    public String getPhoneNum() {
        return mPhoneNum;
    }

    @Override
    public IRealNameAuthBuilder setRealNameResult(IRealNameResult realNameResult) {
        this.realNameResult = realNameResult;
        return this;
    }

    @Override
    public IRealNameResult getRealNameResult() {
        return realNameResult;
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

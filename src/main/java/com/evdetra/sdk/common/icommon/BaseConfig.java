/*
 * Holds the Context and an int fragment id for SDK builders. Each setter stores its value and
 * returns this, so calls can be chained.
 */
package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;

/***
 * SDK公共方法配置
 */
public class BaseConfig implements IBaseBuilder {
    private Context mContext;
    /**
     * Stays -1 until setFragmentName is called.
     */
    private int mFragmentName = -1;//fragment名称

    @Override
    public IBaseBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public IBaseBuilder setFragmentName(int fragmentName) {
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

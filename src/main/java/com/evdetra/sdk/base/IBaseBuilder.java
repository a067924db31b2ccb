package com.evdetra.sdk.base;

import android.content.Context;

/**
 * builder设置方法
 */

public interface IBaseBuilder {
    /**
     * Returns the builder so that calls can be chained.
     */
    IBaseBuilder setContext(Context context);

    Context getContext();

    /**
     * The int chosen through setFragmentName, read back to pick a screen.
     */
    int getFragmentName();

    /**
     * 展示哪个具体的fragment
     *
     * @param flag 标志
     * @return 当前类
     */
    IBaseBuilder setFragmentName(int flag);

}

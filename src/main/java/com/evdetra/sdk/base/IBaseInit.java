/*
 * Setup callbacks a screen implements: pre-create hook, bundle intake, view and data init.
 */
package com.evdetra.sdk.base;

import android.os.Bundle;

/**
 * 初始化
 */

public interface IBaseInit {
    void onCreateBefore();

    void updateIntent(Bundle bundle);

    void updateReturn(Bundle bundle);

    void initView();

    void initData();
}

package com.evdetra.sdk.presenter.iview;

// 二维码实现接口
public interface IOfflineView {
}

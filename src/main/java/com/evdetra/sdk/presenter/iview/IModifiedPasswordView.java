package com.evdetra.sdk.presenter.iview;

/**
 * 修改密码实现接口
 */
public interface IModifiedPasswordView {
}

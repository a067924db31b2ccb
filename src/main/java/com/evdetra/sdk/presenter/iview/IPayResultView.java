package com.evdetra.sdk.presenter.iview;

// 支付接口
public interface IPayResultView {
}

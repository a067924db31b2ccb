package com.evdetra.sdk.presenter.iview;

//充值结果
public interface IRechargeResultView {
}

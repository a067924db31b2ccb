package com.evdetra.sdk.presenter.iview;

/**
 * 协议
 */

public interface IAgreementView {
}

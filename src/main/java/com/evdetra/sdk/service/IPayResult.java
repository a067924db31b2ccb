package com.evdetra.sdk.service;

public interface IPayResult {
    /**
     * Callback with a pay result code, result text and user id.
     */
    public void payResult(int resultCode, String payResult, String userId);
}

package com.evdetra.sdk.service;

public interface IPayResult {
    /**
     * Callback with a pay result code, a message and the order's result JSON (may be empty).
     */
    public void payResult(int resultCode, String message, String result);
}

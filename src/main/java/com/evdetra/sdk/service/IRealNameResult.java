/*
 * Reports whether real-name checking succeeded, as a single boolean.
 */
package com.evdetra.sdk.service;

public interface IRealNameResult {
    public void result(boolean succeed);
}

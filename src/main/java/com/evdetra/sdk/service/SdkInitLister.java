/*
 * Listener with three SDK init callbacks: start, fail and success.
 */
package com.evdetra.sdk.service;

public interface SdkInitLister {
    void initStart();

    void initFail();

    void initSucess();
}

package com.evdetra.sdk.service;

/**
 * Callback the host app implements to receive an EvdeTraResultCode value as a plain int plus
 * account and session.
 */
public interface IEvdeTraResult {

    /**
     *
     * @param resultCode {@link EvdeTraResultCode}
     * @param memberAccount  用户账号
     * @param userSessionId  用户sessionID
      */
    public void callResult(int resultCode, String memberAccount, String userSessionId);

}

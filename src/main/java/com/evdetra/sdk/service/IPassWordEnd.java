/*
 * Callback that receives the whole password string once input ends.
 */
package com.evdetra.sdk.service;

public interface IPassWordEnd {

    /**
     * 密码输入完毕回调
     *
     * @param passWord
     */
    void inputEnd(String passWord);
}

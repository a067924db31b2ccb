/*
 * Holds one boolean, passVerify, which stays false until set and is read back through
 * isPassVerify.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 支付密码校验 短信验证码
 */
public class ResultPayPwd4SMS extends BaseModel {

    /**
     * passVerify : true
     */

    private boolean passVerify;

    public boolean isPassVerify() {
        return passVerify;
    }

    public void setPassVerify(boolean passVerify) {
        this.passVerify = passVerify;
    }
}

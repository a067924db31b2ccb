/*
 * Holds one boolean flag. Its setter is named setSetPayPassword because the field name itself
 * begins with "set".
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 返回支付密码设置状态
 */
public class ResultIsSetPayPassword extends BaseModel {

    /**
     * true 已经设置 false 未设置
     */

    private boolean setPayPassword;

    public boolean isSetPayPassword() {
        return setPayPassword;
    }

    public void setSetPayPassword(boolean setPayPassword) {
        this.setPayPassword = setPayPassword;
    }
}

/*
 * Holds one boolean flag read through isIdCertification. The flag stays false until
 * setIdCertification sets it.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 返回认证状态
 */
public class ResultIdCertification extends BaseModel {

    /**
     * idCertification : false
     */

    private boolean idCertification;

    public boolean isIdCertification() {
        return idCertification;
    }

    public void setIdCertification(boolean idCertification) {
        this.idCertification = idCertification;
    }
}

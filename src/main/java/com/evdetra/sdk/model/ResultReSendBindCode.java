package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of reSendBindCode: the mobile number the code went to.
 */
public class ResultReSendBindCode extends BaseModel {

    /**
     * Null unless the reply carries the number.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}

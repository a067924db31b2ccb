package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of queryIdCertification: the verified holder name and ID number.
 */
public class ResultQueryId extends BaseModel {

    /**
     * Both fields are null unless the reply carries them.
     */
    private String certName;
    private String certNum;

    public String getCertName() {
        return certName;
    }

    public String getCertNum() {
        return certNum;
    }
}

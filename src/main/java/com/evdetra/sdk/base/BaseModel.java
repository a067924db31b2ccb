package com.evdetra.sdk.base;

/**
 * Base of every gateway reply: the response code and message the gateway returns.
 */
public class BaseModel {

    public String responseCode;
    /**
     * No getter exists for responseMsg, so read the public field directly.
     */
    public String responseMsg;

    public BaseModel() {
    }

    public BaseModel(String responseCode, String responseMsg) {
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}

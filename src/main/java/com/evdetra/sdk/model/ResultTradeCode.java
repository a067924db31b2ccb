/*
 * Holds a trade code result, meaning an expected time as a long, a mobile number and an int trade
 * id. Each field is read and written only through its own plain getter and setter, on top of what
 * BaseModel carries.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

public class ResultTradeCode extends BaseModel {

    private long expectedTime;
    private String mobile;
    private int tradeId;

    public long getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

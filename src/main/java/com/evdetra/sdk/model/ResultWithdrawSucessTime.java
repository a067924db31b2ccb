/*
 * Holds a withdrawal result, meaning an expected time as a long and a charge limit and an
 * available limit, each with a plain getter and setter.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

public class ResultWithdrawSucessTime extends BaseModel {

    private long expectedTime;
    /**
     * Both limits are BigDecimal, so amounts keep their exact decimal value and scale, which a
     * double would round.
     */
    private BigDecimal chargeLimit;
    private BigDecimal availableLimit;


    public long getExpectedTime() {
        return expectedTime;
    }

    public BigDecimal getChargeLimit() {
        return chargeLimit;
    }

    public void setChargeLimit(BigDecimal chargeLimit) {
        this.chargeLimit = chargeLimit;
    }

    public BigDecimal getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(BigDecimal availableLimit) {
        this.availableLimit = availableLimit;
    }

    public void setExpectedTime(long expectedTime) {
        this.expectedTime = expectedTime;
    }
}

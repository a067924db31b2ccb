package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

/**
 * Reply of queryWithdrawCharge: the fee of a withdrawal.
 */
public class ResultWithdrawCharge extends BaseModel {

    /**
     * Exact fee, null when the reply omits it. Compare it with compareTo.
     */
    private BigDecimal charge;

    public BigDecimal getCharge() {
        return charge;
    }
}

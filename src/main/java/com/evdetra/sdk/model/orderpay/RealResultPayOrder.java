package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;

/**
 * Reply of queryMerge: the state of an order and the amount paid.
 */
public class RealResultPayOrder extends BaseModel {

    /**
     * Null when the reply carries no amount. Compare it with compareTo, not equals.
     */
    private BigDecimal succAmount;

    public BigDecimal getSuccAmount() {
        return succAmount;
    }
}

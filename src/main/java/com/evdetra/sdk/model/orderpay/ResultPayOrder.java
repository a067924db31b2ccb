package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of a pay request, carrying the payment id.
 */
public class ResultPayOrder extends BaseModel {

    /**
     * Null unless the reply carries it. ResultWeixin inherits this field.
     */
    private String paymentId;

    public String getPaymentId() {
        return paymentId;
    }
}

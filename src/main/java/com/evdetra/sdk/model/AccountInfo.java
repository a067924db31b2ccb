package com.evdetra.sdk.model;

import java.math.BigDecimal;

/**
 * One account of the member: type 1 is the available balance, type 2 the frozen one.
 */
public class AccountInfo {

    private String id;
    private int type;
    /**
     * Exact amount. Compare with compareTo, since equals also checks the scale: 1.0 and 1.00 are
     * not equal.
     */
    private BigDecimal balance;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}

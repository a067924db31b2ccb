/*
 * The queryFlow reply. Each Flow carries a time, an amount, a description and a balance; the time
 * is a boxed Long, so it may be null.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of queryFlow: one page of account flows.
 */
public class ResultFlows extends BaseModel {

    private List<Flow> flows;

    public List<Flow> getFlows() {
        return flows;
    }

    public static class Flow {

        /**
         * Boxed, so callers must check for null before unboxing.
         */
        private Long time;
        private BigDecimal amount;
        private String describe;
        private BigDecimal balance;

        public Long getTime() {
            return time;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getDescribe() {
            return describe;
        }

        public BigDecimal getBalance() {
            return balance;
        }
    }
}

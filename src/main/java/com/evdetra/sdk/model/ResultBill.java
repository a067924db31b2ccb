/*
 * The queryBills reply, holding a list of Bill entries next to the response code and message.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Reply of queryBills.
 */
public class ResultBill extends BaseModel {

    private List<Bill> bills;

    public List<Bill> getBills() {
        return bills;
    }

    public static class Bill {
    }
}

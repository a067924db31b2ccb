/*
 * The queryFundTrade reply, holding a list of Trade entries next to the response code and message.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Reply of queryFundTrade.
 */
public class ResultTrade extends BaseModel {

    private List<Trade> trades;

    public List<Trade> getTrades() {
        return trades;
    }

    public static class Trade {
    }
}

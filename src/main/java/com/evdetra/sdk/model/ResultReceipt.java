package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of payDeposit.
 */
public class ResultReceipt extends BaseModel {
}

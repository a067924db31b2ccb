package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * 线下收款响应实体参数
 */
public class OfflinePayReceiveResult extends BaseModel {

}

package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

/**
 * Reply of createMember.
 */
public class ResultCreate extends BaseModel {
}

/*
 * Holds two strings, mp and uuid, which stay null until set. It adds no logic beyond the plain
 * getters and setters.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

public class ResultSetPsw extends BaseModel {

    private String mp;
    private String uuid;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

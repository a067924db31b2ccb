package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Reply of queryAccount: the member's accounts.
 */
public class ResultAccount extends BaseModel {

    /**
     * Not initialised here, so it is null unless the reply fills it.
     */
    public List<AccountInfo> accounts;

    public List<AccountInfo> getAccounts() {
        return accounts;
    }
}

package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Reply of queryBrands: the banks of a pay tool.
 */
public class ResultBank extends BaseModel {

    /**
     * Not initialised here, so it is null unless the reply fills it.
     */
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}

/*
 * Response bean whose data holds the mobile number, a newcomer flag, and lists of types already
 * proved and still being proved.
 */
package com.prilania.qslmarket.module.start.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultCheckAuth extends BasicBean {

    /**
     * newComer : true
     * provedType : ["phone"]
     */

    public DataBean data;

    public static class DataBean {
        public String mobile;

        public boolean newComer;

        public List<String> provedType;

        public List<String> provingType;
    }
}

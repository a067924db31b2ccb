/*
 * Version-check response whose data gives the client, version and download URL, along with update
 * and advise flags and an advice text.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;

public class RltCheckVersion extends BasicBean {

    public DataBean data;


    public static class DataBean {

        public String client;
        public String version;
        public String downloadUrl;
        public boolean update;
        public boolean advise;
        public String adviseDesc;
    }
}

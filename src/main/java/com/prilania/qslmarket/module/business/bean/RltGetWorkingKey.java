/*
 * Response whose data carries member and partner identifiers plus cipher and signature key
 * strings.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;

public class RltGetWorkingKey extends BasicBean {

    public DataBean data;

    public static class DataBean {

        public String yjyMemberId;
        public String partnerId;
        public String cipherKey;
        public String signatureKey;
    }
}

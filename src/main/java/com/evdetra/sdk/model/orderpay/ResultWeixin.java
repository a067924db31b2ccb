/*
 * The WeChat pay reply, adding the PayReq fields and an interact id to the payment id inherited
 * from ResultPayOrder. Gson fills the fields by their JSON names.
 */
package com.evdetra.sdk.model.orderpay;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of weixinSDKPay: the WeChat PayReq parameters and the interact id.
 */
public class ResultWeixin extends ResultPayOrder {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String because PayReq takes the timestamp as text.
     */
    private String timestamp;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto pkg.
     */
    @SerializedName("package")
    private String pkg;
    private String sign;
    private String interactId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSign() {
        return sign;
    }

    public String getInteractId() {
        return interactId;
    }
}

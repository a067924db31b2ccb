/*
 * Adds a string interactId and a urlParam string to the ResultPayOrder fields, each with a plain
 * getter and setter.
 */
package com.evdetra.sdk.model.orderpay;

public class ResultAlipay extends ResultPayOrder {

    private String interactId;
    private String urlParam;

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public String getUrlParam() {
        return urlParam;
    }

    public void setUrlParam(String urlParam) {
        this.urlParam = urlParam;
    }
}

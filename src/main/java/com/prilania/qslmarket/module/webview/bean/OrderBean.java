/*
 * Plain holder for a signed request: partner number, request URL, interface version, request body
 * and signature, all as public fields.
 */
package com.prilania.qslmarket.module.webview.bean;

public class OrderBean {
    /**
     * 客户端接入方标识号
     */
    public int partner;
    /**
     * 请求的Url,url +签名
     */
    public String requestUrl;
    /**
     * 接口类型说明
     */
    public String version;
    /**
     * Body参数
     */
    public String requestBody;
    /**
     * 	签名
     */
    public String sign;
}

/*
 * String codes found in API responses: one marks success and three token errors signal that the
 * user must log in again.
 */
package com.prilania.qslmarket.common.net;

public class ApiStatusCode {

	/**
	 * 请求成功的状态码 String 类型
	 * */
	public static final String SUCCESS_CODE = "000";
	/**
	 * 表示重新登陆的返回码
	 * */
	public static final String LOGIN_CODE = "token_error00";
	public static final String LOGIN_CODE1 = "token_error01";
	public static final String LOGIN_CODE2 = "token_error02";

	
}

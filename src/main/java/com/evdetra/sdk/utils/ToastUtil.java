/*
 * Shows short toasts for plain text, string resources, server error codes and request exceptions.
 * Every path ends in show(String), which prefers EvdeTraManager.currentActivity and falls back to
 * the builder's context. The code and throwable variants only choose which message to pass on.
 */
package com.evdetra.sdk.utils;

import android.widget.Toast;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.evdetra.sdk.EvdeTraManager;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ToastUtil {

    public static void show(String content) {
        // Null content shows nothing; this also silences a null defaultMsg in the code variant.
        if (content == null) return;
        if (null != EvdeTraManager.currentActivity) {
            Toast.makeText(EvdeTraManager.currentActivity, content, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(EvdeTraManager.getInstance().getBuilder().getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int strId) {
        // Resolves the text through currentActivity without the fallback, so currentActivity must
        // be non-null here.
        show(EvdeTraManager.currentActivity.getString(strId));
    }

    public static  void show(String code, String defaultMsg){
        // code must not be null. All of these codes get the same busy-network message.
        if(code.equals("channel111")||
                code.equals("channel113")||
                code.equals("channel115")||
                code.equals("channel137")||
                code.equals("channel138")||
                code.equals("channel41")||
                code.equals("channel43")||
                code.equals("channel1015")||
                code.equals("channel1016")||
                code.equals("channel1017")||
                code.equals("channel1018")||
                code.equals("channel1019")||
                code.equals("channel6010")){
            show("网络繁忙，请稍后再试");
        }else if(code.equals("channel121")){
            // 此错误码不提示
        }else if(code.equals("channel1005")){
            show("交易受理失败");
        }else if(code.equals("channel118")){
            show("卡号和发卡行不匹配");
        }else if(code.equals("cash18")){
            show("信息不完全");
        }else{
            // Any other code shows the caller's message.
            show(defaultMsg);
        }
    }

    /**
     * 处理网络请求异常
     *
     * @param throwable
     */
    public static void showRetrofitErr(Throwable throwable) {
        // A null throwable matches no branch and gets the default text, which is the same one
        // HttpException gets.
        if (throwable instanceof HttpException) {
            show("网络繁忙,请稍后重试");
        } else if (throwable instanceof ConnectException) {
            show("网络连接失败");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            show("数据解析异常");
        } else if (throwable instanceof UnknownHostException) {
            show("网络连接失败，请检查网络");
        } else {
            show("网络繁忙,请稍后重试");
        }
    }
}

/*
 * Adds headers to each OkHttp request that passes through this interceptor: the stored token when
 * one is present, and an app-version header built from the device model, the Android release and a
 * fixed version string. intercept rebuilds the chain's request with these headers and returns the
 * response unchanged. The private helpers format request and response details for LogUtils,
 * decoding bodies with the content type's charset or UTF-8.
 */
package com.prilania.qslmarket.common.net

import android.os.Build

import com.prilania.qslmarket.common.utils.LogUtils
import com.prilania.qslmarket.common.utils.SharedPrefsUtil

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

/**
 * @Description : 拦截器，用来封装headers，将封装好的headers添加到请求中去
 */
class HttpInterceptor : Interceptor {
    /**
     * Default charset, used when a body's content type names none.
     */
    private val UTF8 = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain?): Response {
        var requesetBuilder = chain?.request()?.newBuilder()

        // 获取token，并在token不为空时添加到header中
        var token = SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN,"")
        // The header is added only for a non-empty stored value, so a missing token falls back to
        // the default and sends no token header.
        if(token.isNotEmpty()){
            requesetBuilder?.addHeader("token", token)
        }

        // 添加版本信息到header中
        requesetBuilder?.addHeader("app-version", "Android|${Build.MODEL}|${Build.VERSION.RELEASE}|2.1.2")
        // The !! throws a NullPointerException on a null chain instead of returning null, because
        // intercept must return a non-null Response.
        return chain?.proceed(requesetBuilder?.build())!!
    }

    /**
     * 判断是否有bodyResponseBody
     */
    private fun hasBody(response: Response): Boolean {
        // HEAD responses carry no body, whatever their status.
        if (response.request().method() == "HEAD") {
            return false
        }
        val responseCode = response.code()
        // Statuses 100–199, 204 and 304 have no body under HTTP rules; for example, 200 passes
        // here while 204 and 304 do not.
        return (responseCode < 100 || responseCode >= 200) &&
                responseCode != 204 &&
                responseCode != 304
    }

    /**
     * 打印请求返回参数
     */
    private fun loggerResponse(response: Response) {
        var responseBody = response.body()
        var rContent: String? = null
        if (hasBody(response)) {
            var source = responseBody!!.source()
            try {
                // Asking for Long.MAX_VALUE bytes makes the source pull the whole body into its
                // buffer; reading a clone of that buffer below leaves the bytes in place for
                // whoever consumes the response.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var buffer = source.buffer()
            var charset: Charset? = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    // charset(UTF8) returns the fallback when the content type has no charset
                    // parameter.
                    charset = contentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    e.printStackTrace()

                }

            }
            rContent = buffer.clone().readString(charset!!)
        }
        LogUtils.d("request:", StringBuffer().append("headers:" + response.headers().toString()))
        LogUtils.json("response_body",rContent)
    }

    /**
     * 打印请求调用参数
     */
    private fun loggerRequest(chain: Interceptor.Chain){
        var request = chain.request()
        var requestBody = request.body()
        var requestString: String? = null
        if (requestBody != null) {
            var buffer = Buffer()
            try {
                // writeTo serialises the body into a local Buffer, and that copy is what gets
                // decoded for the log.
                requestBody.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var charset = UTF8
            var contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(UTF8)
            }
            requestString = buffer.clone().readString(charset)

        }
        val logBuffer = StringBuffer().append("requestMethod:" + request.method() + "\n")
                .append("requestUrl:" + request.url() + "\n")
        LogUtils.d("request:", logBuffer.append("headers:" + request.headers().toString()))
        LogUtils.json("request:", requestString)
    }
}

/*
 * Builds the Retrofit API service: an OkHttpClient with a 15 s connect timeout, a 10 s read
 * timeout and HttpInterceptor, plus a Gson converter and an RxJava2 call adapter, all against
 * HttpUrl.BASE_API_URL. Every call to getApiService, and every read of apiService, builds a new
 * client and service and stores the latest one in mApiService.
 */
package com.prilania.qslmarket.common.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @Description : 创建使用RxJava转换的Retrofit对象，并生成网络请求接口
 */
object HttpManager {
    var mApiService: INetApiService? = null
    private fun createRetrofit(factory: Converter.Factory,url:String): Retrofit {
        //创建OKHttpClient
        var client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)// 连接超时
                .readTimeout(10,TimeUnit.SECONDS) // 读取超时
                .addInterceptor(HttpInterceptor())
                .build()
        return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }

    /**
     * @Description : 将创建的ApiService对象返回给调用者
     * 读取Api接口中的方法，然后替换url中的参数，封装数据，发起请求，得到结果
     */
    fun getApiService(): INetApiService {
        mApiService = createApiService(GsonConverterFactory.create(), HttpUrl.BASE_API_URL)
        return mApiService as INetApiService
    }

    val apiService: INetApiService
        @JvmName("apiService") get() = getApiService()

    private fun createApiService(factory: Converter.Factory,url: String): INetApiService {
        return createRetrofit(factory,url).create(INetApiService::class.java)
    }

}

/*
 * Turns each contract call into a request on HttpManager.apiService, runs it on the RxJava IO
 * scheduler, delivers the results on the Android main thread and subscribes the caller's Observer.
 * The class holds no state and keeps no disposables. Cancelling is left to whoever receives the
 * Disposable in onSubscribe.
 */
package com.prilania.qslmarket.module.news.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.news.bean.ResultAssetCategroy
import com.prilania.qslmarket.module.news.bean.ResultCalcSync
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultPlan
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.prilania.qslmarket.module.news.contract.NewsContract

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsModelImpl:NewsContract.INewsModel{
    override fun getCalcSync(latitude: String, longitude: String, observer: Observer<ResultCalcSync>) {
        // Both coordinates pass through as strings. serviceCode and radius are fixed values sent
        // with every call, so changing either one means editing this map.
        val map = mapOf("latitude" to latitude,
                "longitude" to longitude,
                "serviceCode" to "STREAMMING_ANA_SUBJECT",
                "radius" to "3")
        HttpManager.apiService.getCalcSync(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getAssetCategroy(cityCode: String, observer: Observer<ResultAssetCategroy>) {
        // The second argument is the fixed string "1", sent with every call alongside the city
        // code.
        HttpManager.apiService.getAssetCategroy(cityCode,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getBanner(observer: Observer<ResultBanner>) {
        // Banner requests always send the fixed string "4", and the caller cannot choose another
        // value.
        HttpManager.apiService.getBanner("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getPlan(baiducode: String, observer: Observer<ResultPlan>) {
        HttpManager.apiService.getPlan(baiducode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getNewNews(observer: Observer<ResultNewNews>) {
        HttpManager.apiService.getNewNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getReport(observer: Observer<ResultReport>) {

        HttpManager.apiService.getReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * This method is exposed as getHotport but is backed by apiService.getHotReport. It returns
     * the same ResultReport type as getReport.
     */
    override fun getHotport(observer: Observer<ResultReport>) {

        HttpManager.apiService.getHotReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getHotNews(observer: Observer<ResultNewNews>) {
        HttpManager.apiService.getHotNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

    }

}

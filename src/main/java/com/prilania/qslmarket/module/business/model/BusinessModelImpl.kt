/*
 * Builds the home-screen network requests. Each method takes an RxJava Observer from the caller
 * and gets an Observable from HttpManager.apiService. The request runs on the IO scheduler, and
 * results, including errors, reach the observer on the Android main thread. Nothing is returned or
 * cached; the observer receives the Disposable in onSubscribe and owns the outcome. Arguments come
 * from the caller (getRoundRecommend), the logged-in account (getWorkingKey), device header info
 * (checkVersion) or fixed literals.
 */
package com.prilania.qslmarket.module.business.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.MobileInfoUtil
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.bean.RltGetWorkingKey
import com.prilania.qslmarket.module.business.contract.BusinessContract
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BusinessModelImpl : BusinessContract.IBusinessModel {

    /**
     * Reads memberId from the account singleton at call time, so each request uses whichever
     * member is logged in when it is made.
     */
    override fun getWorkingKey(observer: Observer<RltGetWorkingKey>) {
        HttpManager.apiService
                .getWorkingKey(AccountUtil.getInstance().memberBean.memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Sends the device header info with a hard-coded version string and platform name; the version
     * is a literal, not read from the build.
     */
    override fun checkVersion(observer: Observer<RltCheckVersion>) {
        HttpManager.apiService
                .checkVersion(MobileInfoUtil.getHeaderInfo(), "2.1.2", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Adds lat and lon together only when lat is present and parses to a non-zero float, and
     * always adds distance. For lat "31.2" and lon "121.5" the map holds three entries; for a null
     * lat or "0.0" it holds only distance. A non-numeric lat throws NumberFormatException. A
     * usable lat with a null lon throws NullPointerException. Both are thrown on the calling
     * thread before any request starts.
     */
    override fun getRoundRecommend(lat: String?, lon: String?, observer: Observer<ResultRoundRecommend>) {
        val map: MutableMap<String, String> = HashMap()
        if (null != lat && lat.toFloat() != 0F) {
            map["lat"] = lat
            map["lon"] = lon!!
        }
        map["distance"] = "300"

        HttpManager.apiService
                .getRondRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getInvestStrategy(observer: Observer<ResultReport>) {
        HttpManager.apiService
                .getReport("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getTopNews(observer: Observer<ResultNewNews>) {
        HttpManager.apiService
                .getTopNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getAssetCollect(observer: Observer<ResultAssetCollect>) {
        HttpManager.apiService
                .getAssetCollect()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getRecommendAsset(observer: Observer<ResultRecommendAsset>) {
        HttpManager.apiService
                .getRecommendAsset()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getBanner(observer: Observer<ResultBanner>) {
        HttpManager.apiService
                .getBanner("21")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

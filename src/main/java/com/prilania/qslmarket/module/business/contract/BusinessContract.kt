/*
 * Defines the MVP contract for the business screens. Model methods start a request and report
 * through the RxJava Observer passed in, presenters expose triggers that take no observer, and
 * views receive results through their set methods. Two presenter and view pairs share the one
 * model interface: BusinessPresenter with IBusinessView, and Business2Presenter with
 * IBusinessView2, each using a subset of its calls.
 */
package com.prilania.qslmarket.module.business.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.bean.RltGetWorkingKey
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport

import io.reactivex.Observer

interface BusinessContract {

    interface IBusinessModel : IBaseModel {
        // 获取轮播图
        fun getBanner(observer: Observer<ResultBanner>)

        // 获取投资攻略
        fun getInvestStrategy(observer: Observer<ResultReport>)

        fun getAssetCollect(observer: Observer<ResultAssetCollect>)

        fun getRecommendAsset(observer: Observer<ResultRecommendAsset>)

        fun getTopNews(observer: Observer<ResultNewNews>)

        /**
         * Coordinates are nullable strings, matching the presenter's getRoundRecommend signature.
         */
        fun getRoundRecommend(lat: String?, lon: String?, observer: Observer<ResultRoundRecommend>)

        fun checkVersion(observer: Observer<RltCheckVersion>)

        fun getWorkingKey(observer: Observer<RltGetWorkingKey>)
    }

    abstract class BusinessPresenter : BasePresenter() {
        abstract fun getBanner()

        abstract fun getInvestStrategy()

        abstract fun getAssetCollect()

        abstract fun getRecommendAsset()
        abstract fun getTopNews()
        abstract fun getRoundRecommend(lat: String?, lon: String?)
        abstract fun checkVersion()
    }

    /**
     * setInvestStrategy and setAssetCollect accept null, so their implementations must handle an
     * absent result, while setBanner and the rest do not.
     */
    interface IBusinessView : IBaseView {
        fun setBanner(bean: ResultBanner)

        fun setInvestStrategy(bean: ResultReport?)

        fun setAssetCollect(list: List<ResultAssetCollect.DataBean>?)

        /**
         * Takes the inner DataBean rather than the whole ResultRecommendAsset, so the caller
         * unwraps data first.
         */
        fun setRecommendAsset(bean: ResultRecommendAsset.DataBean)
        fun setTopNews(bean: ResultNewNews)
        fun setRoundRecommend(bean: ResultRoundRecommend)
        fun checkVersion(bean: RltCheckVersion)
    }

    /**
     * A smaller trigger set that adds getWorkingKey, which no other presenter here declares.
     */
    abstract class Business2Presenter : BasePresenter() {
        abstract fun getBanner()

        abstract fun getAssetCollect()

        abstract fun checkVersion()
        abstract fun getTopNews()
        abstract fun getWorkingKey()
    }

    interface IBusinessView2 : IBaseView {
        fun setBanner(bean: ResultBanner)

        fun setAssetCollect(list: List<ResultAssetCollect.DataBean>?)

        fun setTopNews(bean: ResultNewNews)
        /**
         * Receives ResultGetMyAsset, the same type the project list model returns.
         */
        fun setMyAsset(bean: ResultGetMyAsset)
        fun checkVersion(bean: RltCheckVersion)
    }
}

/*
 * Declares the MVP contract for the news screen. A presenter calls a model method, which starts a
 * request and hands the typed result to the Observer passed in. The presenter then pushes the
 * results it accepts to the view through its setters.
 */
package com.prilania.qslmarket.module.news.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.news.bean.ResultAssetCategroy
import com.prilania.qslmarket.module.news.bean.ResultCalcSync
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultPlan
import com.prilania.qslmarket.module.news.bean.ResultReport

import io.reactivex.Observer

interface NewsContract {


    /**
     * Every method returns Unit. Results, errors and completion reach the caller only through the
     * Observer, so the caller owns the subscription.
     */
    interface INewsModel : IBaseModel {

        fun getHotNews(observer: Observer<ResultNewNews>)

        fun getNewNews(observer: Observer<ResultNewNews>)

        fun getPlan(baiducode:String,observer: Observer<ResultPlan>)

        fun getReport(observer: Observer<ResultReport>)

        fun getBanner(observer: Observer<ResultBanner>)

        fun getAssetCategroy(cityCode:String,observer: Observer<ResultAssetCategroy>)

        fun getCalcSync(latitude:String,longitude:String,observer: Observer<ResultCalcSync>)

        /**
         * This method is paired with the presenter's getHotReport and the view's setHotport. The
         * three names differ, but they carry the same ResultReport flow.
         */
        fun getHotport(observer: Observer<ResultReport>)
    }


    interface INewsView : IBaseView {

        fun setHotNews(bean: ResultNewNews)
        fun finishRefesh()
        fun setNewNews(bean: ResultNewNews)
        fun setReport(bean:ResultReport)
        fun setBanner(bean: ResultBanner)
        fun setHotport(bean: ResultReport)


    }


    /**
     * The view declares no setter for plan, asset category or calc sync results, so these
     * presenter calls have nowhere in the view to send their data.
     */
    abstract class NewsPresenter : BasePresenter() {
       abstract fun getHotNews()
       abstract fun getNewNews()
       abstract fun getPlan(baiducode:String)
       abstract fun getReport()
        abstract fun getBanner()
        abstract fun getAssetCategroy(cityCode:String)
        abstract fun getCalcSync(latitude:String,longitude:String)
        abstract fun getHotReport()

    }


}

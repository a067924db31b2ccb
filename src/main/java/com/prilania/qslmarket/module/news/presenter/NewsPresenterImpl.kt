/*
 * Implements the news presenter by handing each request to its own model with an anonymous
 * Observer. Every observer adds its Disposable to mCompositeDisposable, inherited from
 * BasePresenter, when it subscribes. It forwards a result to mView only when responseCode equals
 * ApiStatusCode.SUCCESS_CODE. Every error is logged; the report, banner and hot report requests
 * also toast the message, and only the hot news request ends the view's refresh. The callbacks run
 * on the main thread because the model observes there.
 */
package com.prilania.qslmarket.module.news.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.common.utils.LogUtils
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.news.bean.ResultAssetCategroy
import com.prilania.qslmarket.module.news.bean.ResultCalcSync
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultPlan
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.prilania.qslmarket.module.news.contract.NewsContract
import com.prilania.qslmarket.module.news.model.NewsModelImpl

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * mView is a mutable public property, so the view can be swapped after construction, and callbacks
 * use whichever view is set when they fire.
 */
class NewsPresenterImpl(var mView: NewsContract.INewsView) : NewsContract.NewsPresenter() {


    /**
     * The model is created here rather than passed in, so each presenter instance has its own
     * NewsModelImpl.
     */
    private val mModel = NewsModelImpl()


    override fun getHotNews() {
        mModel.getHotNews(object : Observer<ResultNewNews> {

            override fun onSubscribe(d: Disposable) {

                // Adding the Disposable to the presenter's composite ties this request's lifetime
                // to the other requests this presenter started.
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultNewNews) {
                if(t.responseCode == ApiStatusCode.SUCCESS_CODE){
                    mView.setHotNews(t)
                }
                // finishRefesh is called whatever the response code, so a non-success response
                // still ends the refresh. onComplete and onError call it as well, which covers a
                // stream that ends without a value or fails.
                mView.finishRefesh()
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
                mView.finishRefesh()
            }

            override fun onComplete() {

                mView.finishRefesh()
            }

        })
    }

    override fun getReport() {
        mModel.getReport(object : Observer<ResultReport> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

                mCompositeDisposable.add(d)
            }

            // The view is updated only on success. A failed request is logged and shown as a toast.
            override fun onNext(t: ResultReport) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE){
                    mView.setReport(t)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
                mView.toast(e.message)
            }

        })
    }

    override fun getNewNews() {
        mModel.getNewNews(object : Observer<ResultNewNews> {

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultNewNews) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE){
                    // Non-success codes are dropped without a log, toast or refresh call.
                    mView.setNewNews(t)
                }
            }

            // Failures here are only logged, so the user sees nothing when the latest news fails
            // to load.
            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
            }

            override fun onComplete() {

            }

        })
    }

    override fun getPlan(baiducode: String){

        mModel.getPlan(baiducode,object : Observer<ResultPlan>{
            override fun onSubscribe(d: Disposable) {

                mCompositeDisposable.add(d)
            }


            override fun onNext(t: ResultPlan) {
                if(t.responseCode == ApiStatusCode.SUCCESS_CODE){



                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
            }

            override fun onComplete() {

            }

        })
    }

    override fun getBanner() {
        mModel.getBanner(object : Observer<ResultBanner>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }


            override fun onNext(t: ResultBanner) {
                if(t.responseCode == ApiStatusCode.SUCCESS_CODE){

                    mView.setBanner(t)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
                mView.toast(e.message)
            }

        })
    }

    override fun getAssetCategroy(cityCode: String) {

        mModel.getAssetCategroy(cityCode,object : Observer<ResultAssetCategroy>{
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultAssetCategroy) {
                if(t.responseCode == ApiStatusCode.SUCCESS_CODE){



                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
            }

            override fun onComplete() {

            }

        })
    }

    override fun getCalcSync(latitude: String, longitude: String) {


        // The coordinates are forwarded unchanged, and the model adds the fixed service code and
        // radius.
        mModel.getCalcSync(latitude,longitude,object : Observer<ResultCalcSync>{
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultCalcSync) {
                if(t.responseCode == ApiStatusCode.SUCCESS_CODE){


                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
            }

            override fun onComplete() {

            }

        })
    }

    override fun getHotReport() {
        mModel.getHotport(object :Observer<ResultReport>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }


            override fun onNext(t: ResultReport) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE){
                    // Only successful responses reach setHotport. As in getReport, onError logs
                    // the error and shows it as a toast.
                    mView.setHotport(t)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.message)
                mView.toast(e.message)
            }

        })
    }


}

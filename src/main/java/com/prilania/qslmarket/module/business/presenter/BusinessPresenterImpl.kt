/*
 * Feeds the home view with BusinessModelImpl results. Every public method starts one request and
 * passes an anonymous Observer. The observer registers its Disposable with the inherited
 * mCompositeDisposable and, on the main thread, maps the response to a view call. The methods
 * share no state besides the view and that composite, and each updates its own part of the view.
 * Code handling differs per method: some redirect to LoginActivity on login codes, some pass only
 * successes on, and getInvestStrategy and getRoundRecommend forward every response unchecked.
 */
package com.prilania.qslmarket.module.business.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.contract.BusinessContract
import com.prilania.qslmarket.module.business.model.BusinessModelImpl
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.prilania.qslmarket.module.start.LoginActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BusinessPresenterImpl(mView: BusinessContract.IBusinessView) : BusinessContract.BusinessPresenter() {

    /**
     * Nullable and always used through ?., so a null view makes each callback do nothing.
     */
    private var mView: BusinessContract.IBusinessView? = mView

    private val mModel: BusinessModelImpl = BusinessModelImpl()

    override fun getAssetCollect() {
        mModel.getAssetCollect(object : Observer<ResultAssetCollect> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultAssetCollect) {
                // A success with null data is not passed on, and it is dropped unless its code is
                // also one of the three login codes.
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE && null != t.data) {
                    mView?.setAssetCollect(t.data)
                } else if (t.responseCode == ApiStatusCode.LOGIN_CODE || t.responseCode == ApiStatusCode.LOGIN_CODE1 || t.responseCode == ApiStatusCode.LOGIN_CODE2) {
                    mView?.switchActivity(LoginActivity::class.java)
                    mView?.finishActivity()
                }
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getRecommendAsset() {
        mModel.getRecommendAsset(object : Observer<ResultRecommendAsset> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultRecommendAsset) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView?.setRecommendAsset(t.data)
                } else if (t.responseCode == ApiStatusCode.LOGIN_CODE) {
                    mView?.switchActivity(LoginActivity::class.java)
                    mView?.finishActivity()
                }
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getTopNews() {
        mModel.getTopNews(object : Observer<ResultNewNews> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultNewNews) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView?.setTopNews(t)
                } else if (t.responseCode.orEmpty().startsWith(ApiStatusCode.LOGIN_CODE)) {
                    mView?.switchActivity(LoginActivity::class.java)
                    mView?.finishActivity()
                }
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getBanner() {
        mModel.getBanner(object : Observer<ResultBanner> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultBanner) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE)
                    mView?.setBanner(t)
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getInvestStrategy() {
        mModel.getInvestStrategy(object : Observer<ResultReport> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            // Every response is forwarded whatever its code, so the view must inspect the code
            // itself.
            override fun onNext(t: ResultReport) {
                mView?.setInvestStrategy(t)
            }

            override fun onError(e: Throwable) {
                // Errors are reported as a null report instead of a toast, so setInvestStrategy
                // must accept null.
                mView?.setInvestStrategy(null)
            }
        })
    }

    /**
     * lat and lon pass through unchanged and the model decides whether they are sent. Its parsing
     * exceptions propagate out of this call before any subscription.
     */
    override fun getRoundRecommend(lat: String?, lon: String?) {
        mModel.getRoundRecommend(lat, lon, object : Observer<ResultRoundRecommend> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultRoundRecommend) {
                // The whole result goes to the view with no response-code or login check.
                mView?.setRoundRecommend(t)
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun checkVersion() {
        mModel.checkVersion(object : Observer<RltCheckVersion> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            // Only a success code reaches the view; other codes are silent, and only transport
            // errors are toasted.
            override fun onNext(t: RltCheckVersion) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE)
                    mView?.checkVersion(t)
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }
}

/*
 * Drives a view through BusinessModelImpl requests. Each public method starts one request and
 * supplies an anonymous Observer that turns the response into view calls. Every subscription is
 * registered with the inherited mCompositeDisposable in onSubscribe. Callbacks arrive on the main
 * thread because the model observes there. A success code mostly updates the view, some methods
 * send login codes to LoginActivity and close the current screen, other codes are dropped, and
 * transport errors are toasted.
 */
package com.prilania.qslmarket.module.business.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.common.utils.EvdetraSdkUtils
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.bean.RltGetWorkingKey
import com.prilania.qslmarket.module.business.contract.BusinessContract
import com.prilania.qslmarket.module.business.model.BusinessModelImpl
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.start.LoginActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class Business2PresenterImpl(mView: BusinessContract.IBusinessView2) : BusinessContract.Business2Presenter() {

    /**
     * Kept nullable and always called through ?., so a null view turns every callback into a no-op
     * instead of a crash.
     */
    private var mView: BusinessContract.IBusinessView2? = mView

    private val mModel: BusinessModelImpl = BusinessModelImpl()

    override fun getAssetCollect() {
        mModel.getAssetCollect(object : Observer<ResultAssetCollect> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultAssetCollect) {
                // Data goes to the view only when the code is success and data is non-null. A
                // success with null data falls to the login check and is ignored unless its code
                // matches there.
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE && null != t.data) {
                    mView?.setAssetCollect(t.data)
                } else if (t.responseCode == ApiStatusCode.LOGIN_CODE || t.responseCode == ApiStatusCode.LOGIN_CODE1 || t.responseCode == ApiStatusCode.LOGIN_CODE2) {
                    mView?.switchActivity(LoginActivity::class.java)
                    mView?.finishActivity()
                }
            }

            // An error is shown as a toast; the view keeps whatever it showed before.
            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getTopNews() {
        mModel.getTopNews(object : Observer<ResultNewNews> {
            override fun onComplete() {}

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
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            // Only a success code reaches the view; any other code, a login code included, is
            // ignored without a redirect.
            override fun onNext(t: ResultBanner) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView?.setBanner(t)
                }
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun checkVersion() {
        mModel.checkVersion(object : Observer<RltCheckVersion> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: RltCheckVersion) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView?.checkVersion(t)
                }
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

    override fun getWorkingKey() {
        mModel.getWorkingKey(object : Observer<RltGetWorkingKey> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            // On success the four key fields go to EvdetraSdkUtils.sdkInit and the view is not
            // touched; a non-success code is dropped silently.
            override fun onNext(t: RltGetWorkingKey) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE)
                    EvdetraSdkUtils.sdkInit(t.data.yjyMemberId, t.data.partnerId, t.data.signatureKey, t.data.cipherKey)
            }

            override fun onError(e: Throwable) {
                mView?.toast(e.message)
            }
        })
    }

}

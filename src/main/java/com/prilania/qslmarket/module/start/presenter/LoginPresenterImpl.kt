/*
 * Drives the login screen. Each action shows a progress dialog, asks the ILoginModel for the
 * network call, and reacts in an Observer whose subscription is added to mCompositeDisposable from
 * BasePresenter. A successful login puts the token and member into AccountUtil. It then either
 * persists the session and opens MainActivity, or opens a web page chosen by the member's
 * naviPage.
 */
package com.prilania.qslmarket.module.start.presenter

import android.text.TextUtils

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.module.start.bean.ResultGetVerifyCode
import com.prilania.qslmarket.module.start.bean.ResultLogin
import com.prilania.qslmarket.module.start.contract.LoginContract
import com.prilania.qslmarket.modules.main.MainActivity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginPresenterImpl(private var mModel: LoginContract.ILoginModel, private var mView: LoginContract.ILoginView) : LoginContract.LoginPresenter() {

    override fun login(pn: String, code: String) {
        mView.showProgressDialog()
        mModel.login(pn, code, object : Observer<ResultLogin> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onError(e: Throwable) {
                // Errors close the dialog and tell the user the request failed.
                mView.hideProgressDialog()
                mView.toast("网络连接失败，请检查网络")
            }

            override fun onNext(t: ResultLogin) {

                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    AccountUtil.getInstance().token = t.data.token
                    AccountUtil.getInstance().memberBean = t.data.loginAccount.member

                    // Only a naviPage of "/" saves the phone, token and account to
                    // SharedPrefsUtil. The "user" object saved here is what StartPresenterImpl
                    // later reads back as a LoginAccountBean.
                    if (t.data.loginAccount.member.naviPage == "/") {
                        SharedPrefsUtil.getInstance().putValue("login_pn", t.data.loginAccount.member.mobile)
                        SharedPrefsUtil.getInstance().putValue(SharedPrefsUtil.TOKEN, t.data.token)
                        SharedPrefsUtil.getInstance().saveObject("user", t.data.loginAccount)
                        AccountUtil.getInstance().memberBean = t.data.loginAccount.member
                        mView.switchActivity(MainActivity::class.java)
                        mView.finishActivity()

                    } else {
                        // Any other naviPage opens an H5 page that carries the session in the
                        // query. For example, naviPage "/apply", token "abc" and memberId 7 give
                        // H5_BASE_URL + "/apply?token=abc&memberId=7". Nothing is persisted and
                        // the login screen is not finished.
                        var query = "?token=${t.data.token}&memberId=${t.data.loginAccount.member.memberId}"
                        mView.swithWebViewActivity(HttpUrl.H5_BASE_URL + t.data.loginAccount.member.naviPage + "" + query)
                    }

                } else {
                    mView.toast(t.responseMsg!!)
                }
            }

            override fun onComplete() {
                // The dialog closes here on completion and in onError on failure, so it stays up
                // until the stream ends either way.
                mView.hideProgressDialog()
            }
        })
    }

    override fun getVerifyCode(pn: String) {
        // An empty phone number stops here, before any dialog or request.
        if (TextUtils.isEmpty(pn)) {
            mView.toast("请输入手机号码")
            return
        }
        mView.showProgressDialog()
        mModel.getVerifyCode(pn, object : Observer<ResultGetVerifyCode> {
            override fun onComplete() {
                mView.hideProgressDialog()
            }

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultGetVerifyCode) {
                if (t.responseCode.equals(ApiStatusCode.SUCCESS_CODE)) {
                    // The countdown starts only when the server reports success; any other code
                    // shows the server's message instead.
                    mView.countDown()
                } else {
                    mView.toast(t.responseMsg)
                }
            }

            override fun onError(e: Throwable) {
                mView.hideProgressDialog()
                mView.toast("网络连接失败，请检查网络")
            }
        })
    }
}

/*
 * Routes the app at start-up from a token check. The result decides between LoginActivity and
 * MainActivity, and the current activity is finished after each switch. No progress dialog is
 * shown, and the Observer's subscription goes into mCompositeDisposable.
 */
package com.prilania.qslmarket.module.start.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.module.start.LoginActivity
import com.prilania.qslmarket.module.start.bean.ResultCheckToken
import com.prilania.qslmarket.module.start.bean.ResultLogin
import com.prilania.qslmarket.module.start.contract.StartContract
import com.prilania.qslmarket.modules.main.MainActivity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class StartPresenterImpl(private var mModel: StartContract.IStartModel, private var mView: StartContract.IStartView) : StartContract.StartPresenter() {
    override fun checkToken(token: String) {
        mModel.checkToken(token, object : Observer<ResultCheckToken> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultCheckToken) {
                // A non-"000" code leads to login, as an invalid token does.
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    // data is the server's verdict on the token; false means a successful response
                    // still rejected it, so the user goes to login.
                    if (!t.data) {
                        mView.switchActivity(LoginActivity::class.java)
                        mView.finishActivity()
                    } else {
                        mView.switchActivity(MainActivity::class.java)
                        // MainActivity is started before the saved account is restored into
                        // AccountUtil. LoginPresenterImpl saves "user" only when naviPage is "/",
                        // so it can be missing, and the null check then skips the restore.
                        val user = SharedPrefsUtil.getInstance().getObject("user")
                        if (user != null) {
                            // The cast relies on "user" holding the LoginAccountBean that
                            // LoginPresenterImpl saves.
                            AccountUtil.getInstance().memberBean = (user as ResultLogin.DataBean.LoginAccountBean).member
                        }
                        mView.finishActivity()
                    }
                } else {
                    mView.switchActivity(LoginActivity::class.java)
                    mView.finishActivity()
                }
            }

            // A failed check (no network, server error) also leads to login.
            override fun onError(e: Throwable) {
                mView.switchActivity(LoginActivity::class.java)
                mView.finishActivity()
            }

            override fun onComplete() {

            }

        })
    }

}

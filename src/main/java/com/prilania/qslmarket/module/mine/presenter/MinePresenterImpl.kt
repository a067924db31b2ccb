/*
 * Handles the mine screen's requests and passes results to the view. The view is held in a
 * nullable field, so every call back to it is skipped while it is null. Each network request's
 * Disposable is added to mCompositeDisposable from the base presenter.
 */
package com.prilania.qslmarket.module.mine.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.module.mine.bean.ResultUnreadCount
import com.prilania.qslmarket.module.mine.contract.MineContract
import com.prilania.qslmarket.module.mine.model.MineModelImpl
import com.prilania.qslmarket.module.start.bean.ResultLogin
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The user comes from the "user" object saved at login; the unread count and logout from the API.
 */
class MinePresenterImpl(mView: MineContract.IMineView) : MineContract.MinePresenter() {

    private var mView: MineContract.IMineView? = mView

    private val mModel: MineModelImpl = MineModelImpl()

    override fun getUserInfo() {
        // When nothing is stored under that key, the view is not called at all.
        val user = SharedPrefsUtil.getInstance().getObject("user")
        if (user != null) {
            mView?.setUserInfo(user as ResultLogin.DataBean.LoginAccountBean)
        }
    }

    override fun getUnReadCount() {
        // The member id is read from AccountUtil's current account at the moment the request
        // starts.
        mModel.getUnreadCount(AccountUtil.getInstance().memberBean.memberId, object : Observer<ResultUnreadCount> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultUnreadCount) {
                // Replies with any other response code are dropped, as are errors, so the view
                // keeps its previous count.
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView?.setUnReadCount(t)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    override fun getLogout() {
        mModel.getLogout(object : Observer<ResultLogin.DataBean> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            // The logout result goes to the view whatever it contains, while errors never reach
            // the view.
            override fun onNext(t: ResultLogin.DataBean) {
                mView?.setLogout(t)
            }

            override fun onError(e: Throwable) {
            }
        })
    }
}

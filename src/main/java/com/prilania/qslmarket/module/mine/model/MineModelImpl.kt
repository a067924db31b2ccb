/*
 * Runs the mine screen's two API calls on the RxJava IO scheduler and delivers their results on
 * the Android main thread. The caller's observer can therefore touch views directly in its
 * callbacks.
 */
package com.prilania.qslmarket.module.mine.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.module.mine.bean.ResultUnreadCount
import com.prilania.qslmarket.module.mine.contract.MineContract
import com.prilania.qslmarket.module.start.bean.ResultLogin
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineModelImpl : MineContract.IMineModel {

    override fun getUnreadCount(memberId: String, observer: Observer<ResultUnreadCount>) {
        // The request starts when subscribe runs. The observer gets onSubscribe first and can keep
        // the Disposable.
        HttpManager.apiService
                .getUnreadCount(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    override fun getLogout(observer: Observer<ResultLogin.DataBean>) {
        HttpManager.apiService
                .getLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

/*
 * Binds the mine screen's view, model and presenter. The presenter's three requests feed the
 * view's three setters: user info comes from saved data, while the unread count and logout go
 * through the model.
 */
package com.prilania.qslmarket.module.mine.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.mine.bean.ResultUnreadCount
import com.prilania.qslmarket.module.start.bean.ResultLogin

import io.reactivex.Observer

interface MineContract {
    interface IMineView : IBaseView {
        fun setUserInfo(bean: ResultLogin.DataBean.LoginAccountBean)
        fun setUnReadCount(data: ResultUnreadCount)
        fun setLogout(data: ResultLogin.DataBean)
    }

    interface IMineModel : IBaseModel {
        /**
         * The model returns nothing; results reach the caller only through the given RxJava
         * observer.
         */
        fun getUnreadCount(memberId: String, observer: Observer<ResultUnreadCount>)
        fun getLogout(observer: Observer<ResultLogin.DataBean>)
    }

    abstract class MinePresenter : BasePresenter() {
        abstract fun getUserInfo()
        abstract fun getUnReadCount()
        abstract fun getLogout()
    }
}

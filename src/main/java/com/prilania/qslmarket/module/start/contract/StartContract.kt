/*
 * Declares the start-up token check. StartPresenter.checkToken hands the token to IStartModel,
 * whose Observer receives a ResultCheckToken. IStartView adds nothing to IBaseView, so routing
 * uses the base view methods.
 */
package com.prilania.qslmarket.module.start.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.start.bean.ResultCheckToken

import io.reactivex.Observer

interface StartContract {
    interface IStartView : IBaseView {

    }

    interface IStartModel : IBaseModel{
        fun checkToken(token: String, observer: Observer<ResultCheckToken>)
    }

    abstract class StartPresenter : BasePresenter() {
        abstract fun checkToken(token: String)
    }
}

/*
 * Declares the MVP pieces of the login screen. The presenter takes a phone number and a code. The
 * model sends them to the server and reports back through an RxJava Observer. The view is told
 * either to start a countdown or to open a web page. IBusinessView2 adds a separate version-check
 * callback.
 */
package com.prilania.qslmarket.module.start.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.start.bean.ResultGetVerifyCode
import com.prilania.qslmarket.module.start.bean.ResultLogin

import io.reactivex.Observer

interface LoginContract {
    interface ILoginView : IBaseView {
        fun countDown()
        fun swithWebViewActivity(url: String)
    }
    interface IBusinessView2 : IBaseView {
        fun checkVersion(bean: RltCheckVersion)
    }

    interface ILoginModel : IBaseModel {

        fun login(pn: String, code: String, observer: Observer<ResultLogin>)
        fun getVerifyCode(pn: String, observer: Observer<ResultGetVerifyCode>)
    }

    abstract class LoginPresenter : BasePresenter() {

        abstract fun login(pn: String, code: String)
        abstract fun getVerifyCode(pn: String)
    }
}

/*
 * Builds the form maps for the login and send-code requests and runs them through
 * HttpManager.apiService, with headers from MobileInfoUtil.getHeaderInfo(). Both calls send the
 * same mobile, platform and msgSymbol fields, and login adds loginType and code.
 */
package com.prilania.qslmarket.module.start.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.common.utils.MobileInfoUtil
import com.prilania.qslmarket.module.start.bean.ResultGetVerifyCode
import com.prilania.qslmarket.module.start.bean.ResultLogin
import com.prilania.qslmarket.module.start.contract.LoginContract

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class LoginModelImpl : LoginContract.ILoginModel {
    override fun login(pn: String, code: String, observer: Observer<ResultLogin>) {
        val map = HashMap<String, String>()
        map["mobile"] = pn
        map["platform"] = "YL_APP"
        map["msgSymbol"] = "301"
        map["loginType"] = "1"
        map["code"] = code
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // the presenter's Observer may update views directly.
        HttpManager.apiService.login(MobileInfoUtil.getHeaderInfo(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun getVerifyCode(pn: String, observer: Observer<ResultGetVerifyCode>) {

        val map = HashMap<String, String>()
        map["mobile"] = pn
        map["platform"] = "YL_APP"
        map["msgSymbol"] = "301"
        HttpManager.apiService.sendCode(MobileInfoUtil.getHeaderInfo(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

    }

}

/*
 * Sends the token to the check-token endpoint, doing the network work on the IO scheduler and
 * delivering the result to the caller's Observer on the Android main thread.
 */
package com.prilania.qslmarket.module.start.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.module.start.bean.ResultCheckToken
import com.prilania.qslmarket.module.start.contract.StartContract

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StartModelImpl : StartContract.IStartModel {
    override fun checkToken(token: String, observer: Observer<ResultCheckToken>) {
        HttpManager.apiService.checkToken(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

}

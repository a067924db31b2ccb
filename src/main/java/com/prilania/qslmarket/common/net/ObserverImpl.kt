/*
 * An RxJava Observer of BasicBean whose four callbacks have empty bodies, so all events and errors
 * are received and dropped.
 */
package com.prilania.qslmarket.common.net

import com.prilania.qslmarket.base.BasicBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @Description:监听者
 */
class ObserverImpl:Observer<BasicBean> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BasicBean) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

}

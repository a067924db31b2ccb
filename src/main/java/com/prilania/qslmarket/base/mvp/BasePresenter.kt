package com.prilania.qslmarket.base.mvp

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the presenter's requests so that detach() drops them when its screen is destroyed.
 */
abstract class BasePresenter {
    protected val mCompositeDisposable = CompositeDisposable()

    fun detach() {
        // clear, unlike dispose, leaves the container usable for new requests.
        mCompositeDisposable.clear()
    }
}

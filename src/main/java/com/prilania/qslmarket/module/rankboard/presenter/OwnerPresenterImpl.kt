/*
 * Loads three ranking lists (owner, operation and investor) through one model and hands each
 * successful result to the view. Each request passes an anonymous RxJava Observer to the model.
 * That Observer adds its Disposable to the shared mCompositeDisposable as soon as it subscribes. A
 * response is shown only when its responseCode equals ApiStatusCode.SUCCESS_CODE, and an error is
 * reduced to a toast of its message. The three calls share only mModel and mView and can be made
 * in any order.
 */
package com.prilania.qslmarket.module.rankboard.presenter

import com.prilania.qslmarket.common.net.ApiStatusCode
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList
import com.prilania.qslmarket.module.rankboard.contract.OwnerContract
import com.prilania.qslmarket.module.rankboard.model.OwnerMoldelImpl

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OwnerPresenterImpl(private var mView: OwnerContract.IOwnerView) : OwnerContract.OwnerPresenter() {
    /**
     * A single model instance is created with the presenter and serves all three requests.
     */
    private var mModel: OwnerMoldelImpl = OwnerMoldelImpl()

    override fun getOwnerList(map: Map<String, String>) {
        mModel.getOwnerList(map, object : Observer<ResultRankList> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultRankList) {
                // A response that arrives with any other code is dropped without touching the
                // view. Unlike a thrown error, it shows no toast.
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView.setOwnerList(t)
                }
            }

            // A failed request is shown as a toast; completion is ignored.
            override fun onError(e: Throwable) {
                mView.toast(e.message)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Follows the same steps as getOwnerList, except that a successful result goes to
     * setOperationList.
     */
    override fun getOperationList(map: Map<String, String>) {
        mModel.getOperationList(map, object : Observer<ResultRankList> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultRankList) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView.setOperationList(t)
                }
            }

            override fun onError(e: Throwable) {
                mView.toast(e.message)
            }

            override fun onComplete() {
            }


        })
        }

    /**
     * Follows the same steps again, except that a successful result goes to setInvestorList.
     */
    override fun getInvestorList(map: Map<String, String>) {
        mModel.getInvestorList(map, object : Observer<ResultRankList> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: ResultRankList) {
                if (t.responseCode == ApiStatusCode.SUCCESS_CODE) {
                    mView.setInvestorList(t)
                }
            }

            override fun onError(e: Throwable) {
                mView.toast(e.message)
            }

            override fun onComplete() {
            }

        })
        }
    }

/*
 * Implements the ranking model by requesting each list from the API service that HttpManager
 * returns. Every request runs on the IO scheduler and delivers on the Android main thread to the
 * observer the caller passes in. The three methods differ only in which endpoint they call.
 */
package com.prilania.qslmarket.module.rankboard.model

import com.prilania.qslmarket.common.net.HttpManager
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList
import com.prilania.qslmarket.module.rankboard.contract.OwnerContract

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OwnerMoldelImpl : OwnerContract.IOwnerModel {
    /**业主排行*/
    override fun getOwnerList(map: Map<String, String>, observer: Observer<ResultRankList>) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(main) lets the
        // observer update views directly. subscribe(Observer) returns nothing, so the Disposable
        // reaches only the observer's onSubscribe, and cancelling the request is up to the
        // observer.
        HttpManager.getApiService()
                .getOwnerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**运营排行*/
    override fun getOperationList(map: Map<String, String>, observer: Observer<ResultRankList>) {
        // The operation list is fetched from the getOperatorList endpoint.
        HttpManager.getApiService()
                .getOperatorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**投资人排行*/
    override fun getInvestorList(map: Map<String, String>, observer: Observer<ResultRankList>) {
        // Same pipeline as above, for the investor endpoint.
        HttpManager.getApiService()
                .getInvestorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}

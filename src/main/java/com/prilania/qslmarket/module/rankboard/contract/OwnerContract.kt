/*
 * Defines the MVP contract for three ranking lists: owner, operation and investor. Each is
 * requested with a string map of parameters. The model delivers its results to an RxJava Observer,
 * and the view has one setter for each list that takes the whole ResultRankList.
 */
package com.prilania.qslmarket.module.rankboard.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList

import io.reactivex.Observer

/**
 * 排行榜MVP接口
 */
class OwnerContract {

    interface IOwnerView : IBaseView {
        fun setOwnerList(bean: ResultRankList)
        fun setOperationList(bean: ResultRankList)
        fun setInvestorList(bean: ResultRankList)
    }

    interface IOwnerModel : IBaseModel {
        /**
         * Results and errors arrive through the observer rather than a return value, so each
         * caller supplies the callbacks.
         */
        fun getOwnerList(map: Map<String, String>, observer: Observer<ResultRankList>)
        fun getOperationList(map: Map<String, String>, observer: Observer<ResultRankList>)
        fun getInvestorList(map: Map<String, String>, observer: Observer<ResultRankList>)
    }

    abstract class OwnerPresenter : BasePresenter() {

        /**
         * The presenter's methods take only the parameter map; its concrete subclass has to supply
         * the observer itself.
         */
        abstract fun getOwnerList(map: Map<String, String>)
        abstract fun getOperationList(map: Map<String, String>)
        abstract fun getInvestorList(map: Map<String, String>)

    }
}

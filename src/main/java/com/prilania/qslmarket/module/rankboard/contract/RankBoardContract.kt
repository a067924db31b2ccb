package com.prilania.qslmarket.module.rankboard.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView

/**
 *  排行榜先行页
 */
class RankBoardContract {

    /**
     * These interfaces declare no members, so they only fix the types for BasePresenter.
     */
    interface IRankBoardView : IBaseView {
    }

    interface IRankBoardModel : IBaseModel {
    }

    /**
     * A concrete presenter subclasses this; it keeps its own view and model.
     */
    abstract class RankBoardPresenter : BasePresenter() {
    }
}

package com.prilania.qslmarket.module.rankboard.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView

/**
 * This contract groups the view, model and presenter types; none of them declares members of its
 * own yet.
 */
class OperactionHolderContract {

    interface IOperactionHolderView : IBaseView {
    }

    interface IOperactionHolder : IBaseModel {
    }

    /**
     * A concrete presenter subclasses this; it keeps its own view and model.
     */
    abstract class OperactionHolderPresenter : BasePresenter() {
    }
}

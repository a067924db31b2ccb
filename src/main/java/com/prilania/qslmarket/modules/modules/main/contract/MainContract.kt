package com.prilania.qslmarket.modules.modules.main.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView

/**
 * Binds the main screen's presenter to its model and view types.
 */
interface MainContract {

    interface IMainView : IBaseView
    abstract class MainPresenter : BasePresenter()
    interface IMainModel : IBaseModel
}

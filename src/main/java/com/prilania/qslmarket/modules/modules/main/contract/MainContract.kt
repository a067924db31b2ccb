package com.prilania.qslmarket.modules.modules.main.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView

/**
 * Groups the main screen's view, presenter and model types.
 */
interface MainContract {

    interface IMainView : IBaseView
    abstract class MainPresenter : BasePresenter()
    interface IMainModel : IBaseModel
}

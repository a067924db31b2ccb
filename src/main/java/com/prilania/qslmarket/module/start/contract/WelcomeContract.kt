/*
 * Declares a welcome view and presenter that add nothing to their MVP base types.
 */
package com.prilania.qslmarket.module.start.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseView

interface WelcomeContract {
    interface IWelcomeView : IBaseView {

    }

    abstract class WelcomePresenter : BasePresenter() {

    }
}

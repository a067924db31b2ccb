/*
 * Presenter for the main screen, built from a main model and a main view.
 */
package com.prilania.qslmarket.modules.modules.main.presenter

import com.prilania.qslmarket.modules.modules.main.contract.MainContract

class MainPresenterImpl(mModel: MainContract.IMainModel, mView: MainContract.IMainView) : MainContract.MainPresenter() {
}

/*
 * An empty welcome presenter that inherits everything from WelcomePresenter.
 */
package com.prilania.qslmarket.module.start.presenter

import com.prilania.qslmarket.module.start.contract.WelcomeContract

class WelcomePresenterImpl : WelcomeContract.WelcomePresenter() {

}

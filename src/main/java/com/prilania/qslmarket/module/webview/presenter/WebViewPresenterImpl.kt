/*
 * Presenter for the web view screen; it declares no behaviour of its own.
 */
package com.prilania.qslmarket.module.webview.presenter

import com.prilania.qslmarket.module.webview.contract.WebViewContract

class WebViewPresenterImpl: WebViewContract.WebViewPresenter(){
}

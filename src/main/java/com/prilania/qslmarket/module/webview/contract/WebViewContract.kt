package com.prilania.qslmarket.module.webview.contract

import com.prilania.qslmarket.base.mvp.BasePresenter
import com.prilania.qslmarket.base.mvp.IBaseModel
import com.prilania.qslmarket.base.mvp.IBaseView

/**
 * Groups the web view's view, presenter and model types.
 */
class WebViewContract {
    interface IWebView : IBaseView
    abstract class WebViewPresenter : BasePresenter()
    interface IWebViewModel : IBaseModel
}

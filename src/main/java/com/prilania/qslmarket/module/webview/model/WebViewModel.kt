/*
 * Model for the web view screen; it adds no members of its own.
 */
package com.prilania.qslmarket.module.webview.model

import com.prilania.qslmarket.module.webview.contract.WebViewContract

class WebViewModel: WebViewContract.IWebViewModel{
}

package com.prilania.qslmarket.module.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.content.Intent

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseActivity
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.ActivityManager
import com.prilania.qslmarket.common.utils.MobileInfoUtil
import com.prilania.qslmarket.common.widget.Html5WebView
import com.prilania.qslmarket.module.start.LoginActivity
import com.prilania.qslmarket.module.webview.bean.OrderBean
import com.prilania.qslmarket.module.webview.contract.WebViewContract
import com.prilania.qslmarket.module.webview.presenter.WebViewPresenterImpl
import com.evdetra.sdk.EvdeTraManager
import com.evdetra.sdk.service.EvdeTraResultCode
import com.evdetra.sdk.service.IPayResult
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : BaseActivity<WebViewPresenterImpl>(), WebViewContract.IWebView, View.OnClickListener {

    /**
     * Starts as about:blank; initData replaces it with the "url" intent extra.
     */
    private var url = "about:blank"           //要打开的url

    private val FILE_CHOOSER_RESULT_CODE = 1
    val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2
    var mUploadMessage: ValueCallback<Uri>? = null
    var mUploadMessageForAndroid5: ValueCallback<Array<Uri?>>? = null
    private var currentUrl: Void? = null
    private val imageUri: Uri? = null
    /**
     * Pending chooser callbacks; onActivityResult answers and nulls each one, so a callback is
     * answered at most once. Only uploadFiles is set, by onShowFileChooser.
     */
    private var uploadFile: ValueCallback<Uri>? = null
    private var uploadFiles: ValueCallback<Array<Uri>>? = null

    /**
     * Request code shared by openFileChooseProcess and the check in onActivityResult.
     */
    private val CHOOSE_REQUEST_CODE = 0x9001

    override fun getPresenter(): WebViewPresenterImpl {
        return WebViewPresenterImpl()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    @SuppressLint("JavascriptInterface")
    override fun initWidget() {
        findViewById<Html5WebView>(R.id.webview).loadUrl(url)
    }


    @SuppressLint("JavascriptInterface")
    override fun initData() {
        setStatusBarColor(R.color.white)
        findViewById<Html5WebView>(R.id.webview).setBackgroundColor(getColor(R.color.white))

        // Exposes this activity's @JavascriptInterface methods to page script as window.market; on
        // API 17 and later, only annotated methods are reachable from script.
        findViewById<Html5WebView>(R.id.webview).addJavascriptInterface(this, "market")
        findViewById<Html5WebView>(R.id.webview).webChromeClient = MyWebCromeClient()
        findViewById<Html5WebView>(R.id.webview).webViewClient = MyWebviewClient()
        super.initData()
        url = intent.getStringExtra("url")
    }

    override fun initListener() {
        findViewById<View>(R.id.webview_bar_left_btn).setOnClickListener(this)
        findViewById<View>(R.id.webview_error).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The !! throws if the click arrives with a null view.
        when (v!!.id) {
            R.id.webview_bar_left_btn -> if (findViewById<Html5WebView>(R.id.webview).canGoBack()) {
                val pageUrl = findViewById<Html5WebView>(R.id.webview).url
                // A page whose URL carries orderBack=true, or the 404 page, closes the screen
                // instead of popping one history entry; with no history, the screen always closes.
                if (pageUrl.contains("orderBack=true")) {
                    ActivityManager.FindActivity(this).finish()
                } else if (pageUrl.contains("404.html")) {
                    ActivityManager.FindActivity(this).finish()
                } else {
                    findViewById<Html5WebView>(R.id.webview).goBack()
                }
            } else {
                ActivityManager.FindActivity(this).finish()
            }
            // Retry on the error overlay reloads the current page and hides the overlay until
            // onReceivedError shows it again.
            R.id.webview_error -> {
                findViewById<Html5WebView>(R.id.webview).reload()
                findViewById<View>(R.id.webview_error).visibility = View.INVISIBLE
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When there is history, the back press is handled here and super.onKeyDown is skipped, so
        // the base back handling does not run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<Html5WebView>(R.id.webview).canGoBack()) {
            if (findViewById<Html5WebView>(R.id.webview).url.toString().contains("404.html")) {
                ActivityManager.FindActivity(this).finish()
            } else {
                findViewById<Html5WebView>(R.id.webview).goBack()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    @JavascriptInterface
    fun goBack() {
        // Bridge calls arrive on a WebView background thread, so view access is posted to the UI
        // thread. Unlike the toolbar button, this does nothing when there is no history.
        runOnUiThread {
            if (findViewById<Html5WebView>(R.id.webview).canGoBack()) {
                if (findViewById<Html5WebView>(R.id.webview).url.toString().contains("404.html")) {
                    ActivityManager.FindActivity(this).finish()

                } else {
                    findViewById<Html5WebView>(R.id.webview).goBack()
                }
            }
        }
    }










    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("requestCode===", "$requestCode====")
        // Only a successful pick for CHOOSE_REQUEST_CODE delivers data; a cancel answers both
        // callbacks with null, which ends the page's pending file request.
        if (resultCode == Activity.RESULT_OK) {//选择图片成功
            if (requestCode == CHOOSE_REQUEST_CODE) {//返回的是uri数组
                if (uploadFile != null) {
                    val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
                    uploadFile?.onReceiveValue(result)
                    uploadFile = null
                }
                if (uploadFiles != null) {
                    val result = if (data == null || resultCode != RESULT_OK) null else data.data
                    // One picked content Uri u becomes arrayOf(u); an intent without data yields
                    // null.
                    uploadFiles?.onReceiveValue(result?.let { arrayOf(it) })
                    uploadFiles = null
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {//取消选择照片
            if (uploadFile != null) {
                uploadFile?.onReceiveValue(null)
                uploadFile = null
            }
            if (uploadFiles != null) {
                uploadFiles?.onReceiveValue(null)
                uploadFiles = null
            }
        }
    }


    private fun openFileChooseProcess() {
        val pickImage = Intent(Intent.ACTION_GET_CONTENT)
        pickImage.addCategory(Intent.CATEGORY_OPENABLE)
        pickImage.type = "image/*"
        startActivityForResult(Intent.createChooser(pickImage, "Choose"), CHOOSE_REQUEST_CODE)
    }

    inner class MyWebviewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url == "market://back") {
                ActivityManager.FindActivity(this@WebViewActivity).finish()
                return true
            }
            if (url == "market://login") {
                ActivityManager.FindActivity(this@WebViewActivity).startActivity(Intent(this@WebViewActivity, LoginActivity::class.java))
                ActivityManager.FindActivity(this@WebViewActivity).finish()
                return true
            }

            if (url == "market://loginSpecial") {
                ActivityManager.FindActivity(this@WebViewActivity).finish()
                return true
            }

            // For example, "tel:123" becomes "123", and callPhone rebuilds "tel:123".
            if (url.startsWith("tel")) {
                (ActivityManager.FindActivity(this@WebViewActivity) as WebViewActivity).callPhone(url.replace("tel:", ""))
                return true
            }
            // http and https links whose host differs from the host of H5_BASE_URL open in an
            // external app. Same-host links fall through to the default and load in place.
            if (url.startsWith("http") && Uri.parse(url).host != Uri.parse(HttpUrl.H5_BASE_URL).host) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }


        override fun onLoadResource(view: WebView?, url: String?) {
            // Any resource whose URL contains "/#/" hides the error overlay; the !! throws on a
            // null URL.
            if (url!!.contains("/#/")) {
                findViewById<View>(R.id.webview_error).visibility = View.INVISIBLE
            }
            super.onLoadResource(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            findViewById<View>(R.id.webview_error).visibility = View.INVISIBLE
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Only failed requests whose URL contains "/#/" show the overlay and blank the title.
         * Errors on other resources leave the page as it is.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            val errorUrl = request.url.toString()
            if (errorUrl.contains("/#/")) {
                findViewById<View>(R.id.webview_error).visibility = View.VISIBLE
                findViewById<TextView>(R.id.webview_bar_center_text).text = ""
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    fun callPhone(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    }

    inner class MyWebCromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Empty titles and titles containing "http", "about:blank", "/#/" or the other listed
            // text are skipped, so the bar keeps its previous text.
            if (!TextUtils.isEmpty(title) &&!title!!.contains("http") && !title.contains("about:blank")&& !title.contains("无法") && !title.contains("/#/")) {
                findViewById<TextView>(R.id.webview_bar_center_text).text = title
            }
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress below 100 calls showProgressDialog on every update; only 100 hides it.
            if (newProgress == 100) {
                (ActivityManager.FindActivity(this@WebViewActivity) as WebViewActivity).hideProgressDialog()
            } else {
                (ActivityManager.FindActivity(this@WebViewActivity) as WebViewActivity).showProgressDialog()
            }
            super.onProgressChanged(view, newProgress)
        }


        // Legacy file chooser callback; intentionally does nothing
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        }


        /**
         * The callback is kept for onActivityResult. Returning true tells the WebView this app
         * will answer it. fileChooserParams is ignored, and the picker offers images only.
         */
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            uploadFiles=filePathCallback
            openFileChooseProcess()
            return true
        }
    }

    /**
     * Divides by screen density; for example, 72 px at density 3.0 gives 24 dp.
     */
    fun px2dp(pxVal: Float): Float {
        val scale = resources.displayMetrics.density
        return pxVal / scale
    }




    @JavascriptInterface
    fun getToken(): String {
        // Hands the account token straight to page script.
        return AccountUtil.getInstance().token
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getHeaderInfo(): String {
        // Each put can throw JSONException, which is declared to the caller; the result is a flat
        // JSON object string.
        val header = JSONObject()
        header.put("imei", MobileInfoUtil.getImei())
        header.put("device-name", MobileInfoUtil.getDeviceName())
        header.put("device-os", MobileInfoUtil.getDeviceOS())
        // This literal must match getAppVersion, which returns the same value separately.
        header.put("app-version", "2.1.2")
        return header.toString()
    }


    @JavascriptInterface
    fun getStatusBarH(): Float {

        var result = 0f
        // getIdentifier returns 0 when the platform dimen is missing, which gives 0f. The result
        // is in dp, not pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            result = if (resourceId > 0) px2dp(resources.getDimensionPixelSize(resourceId).toFloat()) else 0f
        }
        return result

    }

    @JavascriptInterface
    fun payOrder(json: String) {
        // Parsing happens on the bridge thread; a malformed JSON string throws there, before any
        // UI work.
        val bean = Gson().fromJson(json, OrderBean::class.java)
        runOnUiThread {
            // The payment call runs on the UI thread with this activity. Success loads the success
            // page and failure loads the fail page. Any other result code leaves the current page
            // unchanged.
            EvdeTraManager.getInstance().startSelectPay(this@WebViewActivity, bean.requestBody, bean.sign,
                    object : IPayResult {
                        override fun payResult(resultCode: Int, data: String?, describe: String?) {
                            if (EvdeTraResultCode.PAY_SUCCESS_CODE.code == resultCode) {
                                findViewById<Html5WebView>(R.id.webview).loadUrl(HttpUrl.H5_PAY_SUCEESS)
                                findViewById<Html5WebView>(R.id.webview).reload()
                            } else if (EvdeTraResultCode.PAY_FAIL_CODE.code == resultCode) {
                                findViewById<Html5WebView>(R.id.webview).loadUrl(HttpUrl.H5_PAY_FAIL)
                                findViewById<Html5WebView>(R.id.webview).reload()
                            }
                        }
                    })
        }
    }

    @JavascriptInterface
    fun getMemberId():String{
        return AccountUtil.getInstance().memberBean.memberId
    }

    @JavascriptInterface
    fun getMemberInfo():String{
        // Serializes the whole member bean with Gson, so every field in it becomes visible to the
        // page.
        return Gson().toJson(AccountUtil.getInstance().memberBean)
    }

    @JavascriptInterface
    fun hideHeader(){
        // The try covers only posting the runnable; the visibility change runs later on the UI
        // thread, outside it.
        try {
            runOnUiThread { findViewById<View>(R.id.webview_header).visibility =View.GONE }
        } catch (e: Exception) {
            println("hideHeader异常")
        } finally {
            println("hideHeader异常")
        }
    }

    @JavascriptInterface
    fun showHeader(){
        try {
            runOnUiThread {
                // Stops any running animation on the header before making it visible again.
                findViewById<View>(R.id.webview_header).clearAnimation();
                findViewById<View>(R.id.webview_header).visibility =View.VISIBLE
            }
        } catch (e: Exception) {
            println("showHeader异常")
        } finally {
            println("showHeader异常")
        }
    }

    @JavascriptInterface
    fun getAppVersion():String{
       // Must stay equal to the app-version value in getHeaderInfo.
       return  "2.1.2"
    }
}

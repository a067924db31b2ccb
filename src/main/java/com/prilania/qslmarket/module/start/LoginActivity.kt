/*
 * Login screen where the user types a phone number and a verification code. Setup links the finish
 * button to both fields through ButtonEnableHelper and gives each field an underline that changes
 * colour with its content. initData refills the phone field from the "login_pn" preference. Clicks
 * hand the field text to the presenter to request a code or to log in, or open the agreement page
 * in WebViewActivity. The presenter gets this activity as its view and can call back countDown to
 * start the resend timer on the get-code text.
 */
package com.prilania.qslmarket.module.start

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseActivity
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.ButtonEnableHelper
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.common.utils.TimeCountHelper
import com.prilania.qslmarket.common.widget.EdiTextWithDel
import com.prilania.qslmarket.module.start.contract.LoginContract
import com.prilania.qslmarket.module.start.model.LoginModelImpl
import com.prilania.qslmarket.module.start.presenter.LoginPresenterImpl
import com.prilania.qslmarket.module.webview.WebViewActivity

class LoginActivity : BaseActivity<LoginPresenterImpl>(), LoginContract.ILoginView, View.OnClickListener {


    /**
     * Stays null until the first countDown call, then is reused on every later call. onDestroy
     * skips it through the safe call if no code was ever requested.
     */
    private var countdown: TimeCountHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getPresenter(): LoginPresenterImpl {
        return LoginPresenterImpl(LoginModelImpl(), this)
    }

    override fun initWidget() {
        val buttonEnableHelper = ButtonEnableHelper(this)
        buttonEnableHelper.setButtonEnable(findViewById(R.id.button_finish), findViewById<EdiTextWithDel>(R.id.et_input_phone_nm), findViewById<EdiTextWithDel>(R.id.et_input_verify_code))

        bindhighlightLine(findViewById(R.id.et_input_phone_nm), findViewById(R.id.line1))
        bindhighlightLine(findViewById(R.id.et_input_verify_code), findViewById(R.id.line2))
        setStatusBarColor(R.color.colorWhite)
    }

    override fun initListener() {
        findViewById<Button>(R.id.button_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_verify_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_link).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Falls back to an empty string when no phone was saved. The field then starts blank and
        // the colour step below is skipped.
        val phone = SharedPrefsUtil.getInstance().getValue("login_pn", "")
        findViewById<EdiTextWithDel>(R.id.et_input_phone_nm).setText(phone)
        // setText on the restored phone does not reach the highlight watcher, which is added
        // later in initWidget, so the line colour is set here directly.
        if (!TextUtils.isEmpty(phone)) {
            findViewById<View>(R.id.line1).setBackgroundColor(ContextCompat.getColor(this, R.color.color_025db2))
        }
    }

    override fun countDown() {
        if (countdown == null) {
            // The helper is bound to the same text view the user taps to request a code.
            countdown = TimeCountHelper(findViewById(R.id.tv_get_verify_code))
        }
        countdown?.start()
    }

    override fun swithWebViewActivity(url: String) {
        val intent = Intent(this,WebViewActivity::class.java)
        // The address travels under the extra key "url".
        intent.putExtra("url",url)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_get_verify_code -> {//获取验证码
                // The phone text is passed exactly as typed, with no trimming or checking in this
                // class.
                mPresenter?.getVerifyCode(findViewById<EdiTextWithDel>(R.id.et_input_phone_nm).text.toString())
            }
            R.id.button_finish -> {//登录
                // The phone is saved before login is attempted. initData therefore restores it on
                // the next visit even if this login fails.
                SharedPrefsUtil.getInstance().putValue("login_pn", findViewById<EdiTextWithDel>(R.id.et_input_phone_nm).text.toString())
                mPresenter?.login(findViewById<EdiTextWithDel>(R.id.et_input_phone_nm).text.toString(),findViewById<EdiTextWithDel>(R.id.et_input_verify_code).text.toString())
            }
            R.id.tv_link -> {//使用协议
                val url= HttpUrl.H5_AGREEMENT
                swithWebViewActivity(url)
            }

        }
    }


    override fun onDestroy() {
        // Runs the helper's onFinish before the base teardown, but only if a countdown was ever
        // created.
        countdown?.onFinish()
        super.onDestroy()
    }

    /**
     * 输入的时候高亮
     */
    fun bindhighlightLine(et: EditText, line: View) {
        // Only afterTextChanged acts. Any non-empty text paints the line color_025db2, and
        // clearing the field returns it to color_bbbbbb. The other two callbacks are required by
        // TextWatcher and do nothing.
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s !== null && s.isNotEmpty()) {
                    line.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.color_025db2))
                } else {
                    line.setBackgroundColor(ContextCompat.getColor(this@LoginActivity, R.color.color_bbbbbb))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

}

/*
 * Splash screen that restores the saved session and then chooses the next screen. initData copies
 * the stored token and the stored user's member into AccountUtil. If the "is_first_use" flag is
 * still true, it goes straight to WelcomeActivity. Otherwise a one-second CountDown starts, and
 * its onFinish reads the token and loginAccountBean fields set earlier. With both present it asks
 * the presenter to check the token, otherwise it opens LoginActivity. onDestroy cancels the
 * countdown so a closed screen does not navigate.
 */
package com.prilania.qslmarket.module.start

import android.os.CountDownTimer

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseActivity
import com.prilania.qslmarket.common.utils.AccountUtil
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.module.start.bean.ResultLogin
import com.prilania.qslmarket.module.start.contract.StartContract
import com.prilania.qslmarket.module.start.model.StartModelImpl
import com.prilania.qslmarket.module.start.presenter.StartPresenterImpl

class StartActivity : BaseActivity<StartPresenterImpl>(), StartContract.IStartView {
    /**
     * Filled from preferences in initData and read later by CountDown.onFinish; an empty string
     * means no saved session.
     */
    var token = ""
    override fun initWidget() {
        setStatusBarColor(R.color.colorWhite)
    }

    override fun getPresenter(): StartPresenterImpl {
        return StartPresenterImpl(StartModelImpl(),this)
    }

    /**
     * Saved login user, read together with token in initData and tested for null in onFinish.
     */
    var loginAccountBean : ResultLogin.DataBean.LoginAccountBean ?= null
    private var count: CountDown? = null

    override fun initData() {
        super.initData()

        //如果本地存储过友token,就先判断token是否有效,有效直接进主界面,无效再跳登录界面
        token = SharedPrefsUtil.getInstance().getValue(SharedPrefsUtil.TOKEN, "")
        // The cast targets a nullable type, so a null passes through. The safe call on the next
        // line then leaves memberBean null as well.
        loginAccountBean = SharedPrefsUtil.getInstance().getObject("user") as ResultLogin.DataBean.LoginAccountBean?
        AccountUtil.getInstance().memberBean = loginAccountBean?.member
        AccountUtil.getInstance().token = token

        // Defaults to true, so a store with no flag counts as first use. WelcomeActivity writes
        // false once its guide is dismissed.
        val isFirstUse = SharedPrefsUtil.getInstance().getValue("is_first_use", true)
        if (isFirstUse) {
            switchActivity(WelcomeActivity::class.java)
            finish()
        } else {
            // The interval equals the total time, so onTick adds nothing and onFinish runs after
            // about one second.
            count = CountDown(1000, 1000)
                count?.start()

        }
    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun onDestroy() {
        // A countdown still running when the screen goes must not open the next one.
        count?.cancel()
        super.onDestroy()
    }

    /**
     * 启动页倒计时
     * 传参思路: 总时长,间隔
     */
    inner class CountDown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * 每隔countDownInterval毫秒执行一次方法
         */
        override fun onTick(millisUntilFinished: Long) {

        }

        /**
         * 倒计时结束的时候
         */
        override fun onFinish() {


            //去判断用户当前是否已存在登录访服务器获取用户信息
            if(!token.equals("") && loginAccountBean != null ) {
                // The activity is not finished in this branch. Leaving the splash depends on what
                // the presenter does after checking the token.
                mPresenter?.checkToken(token)

            }else{
                switchActivity(LoginActivity::class.java)
                finish()
            }

        }
    }
}

package com.prilania.qslmarket.module.mine

import android.support.v7.app.AlertDialog
import android.view.View

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.Role
import com.prilania.qslmarket.common.utils.SharedPrefsUtil
import com.prilania.qslmarket.module.mine.bean.ResultUnreadCount
import com.prilania.qslmarket.module.mine.contract.MineContract
import com.prilania.qslmarket.module.mine.presenter.MinePresenterImpl
import com.prilania.qslmarket.module.start.LoginActivity
import com.prilania.qslmarket.module.start.bean.ResultLogin

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment: BaseFragment<MinePresenterImpl>(), MineContract.IMineView, View.OnClickListener {
    override fun getPresenter(): MinePresenterImpl {
        return MinePresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initWidget() {

    }

    override fun initListener() {
        rl_my_follow.setOnClickListener(this)
        rl_my_cs.setOnClickListener(this)
        rl_about_us.setOnClickListener(this)
        tv_logout.setOnClickListener(this)
        rl_my_proj.setOnClickListener(this)
        rl_my_msg.setOnClickListener(this)
        rl_my_order.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        mPresenter?.getUserInfo()
        tv_version.text = "V2.1.2"
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.getUnReadCount()
    }

    override fun setUserInfo(bean: ResultLogin.DataBean.LoginAccountBean) {
        tv_name.text = bean.member.mobile
        if (Role.INVESTOR.value == bean.member.proveType) {
            rl_my_msg.visibility = View.VISIBLE
            rl_my_proj.visibility = View.GONE
            rl_my_order.visibility = View.GONE
            order_line.visibility = View.GONE
        } else if (Role.AGENT.value == bean.member.proveType) {
            rl_my_follow.visibility = View.GONE
            rl_my_msg.visibility = View.VISIBLE
            rl_my_proj.visibility = View.VISIBLE
            project_line.visibility = View.VISIBLE
            view_msg.visibility = View.VISIBLE
            rl_my_order.visibility = View.VISIBLE
            order_line.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_my_follow -> switchWebViewActivity(HttpUrl.H5_MINE_FOLLOW)
            R.id.rl_about_us ->switchWebViewActivity(HttpUrl.H5_ABOUT_US)
            R.id.rl_my_cs ->callPhone(getString(R.string.cs_phone_num))
            R.id.tv_logout -> logout()
            R.id.rl_my_proj -> switchWebViewActivity(HttpUrl.H5_MY_PROJECTS)
            R.id.rl_my_msg -> switchWebViewActivity(HttpUrl.H5_MSG)
            R.id.rl_my_order -> switchWebViewActivity(HttpUrl.H5_ORDER)
        }
    }

    fun logout() {
        AlertDialog.Builder(activity!!).apply {
            setTitle("温馨提示")
            setMessage("是否退出登录")
            setPositiveButton("确认") { dialog , _->
                dialog.dismiss()
                mPresenter?.getLogout()
            }
            setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
        }.create().also { it.setCanceledOnTouchOutside(false) }.show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            mPresenter?.getUnReadCount()
    }

    override fun setUnReadCount(data: ResultUnreadCount) {
        if (data.data != 0) {
            tv_msg_count.visibility = View.VISIBLE
            tv_msg_count.text = data.data.toString() + ""
        } else {
            tv_msg_count.visibility = View.GONE
        }
    }

    override fun setLogout(data: ResultLogin.DataBean) {
        SharedPrefsUtil.getInstance().removeKey(SharedPrefsUtil.TOKEN)
        switchActivity(LoginActivity::class.java)
        finishActivity()
    }

}

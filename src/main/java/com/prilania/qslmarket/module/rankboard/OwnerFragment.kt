/*
 * Shows the owner ranking list and lets the user switch between two views with a radio group; the
 * second view is filtered by a quarter range picked from a drop-down popup. Every choice rewrites
 * mMapParm and then calls initData, which sends that map to OwnerPresenterImpl through
 * getOwnerList. The reply returns through setOwnerList and fills the adapter. popwindowState
 * records whether the popup is shown, and in this file only popwindowDismiss sets it back to true
 * and restores the closed arrow icon.
 */
package com.prilania.qslmarket.module.rankboard

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.widget.recyclerview.NonScrollLinearLayoutManager
import com.prilania.qslmarket.module.rankboard.adapter.RankRVAdapter
import com.prilania.qslmarket.module.rankboard.bean.Labels
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList
import com.prilania.qslmarket.module.rankboard.contract.OwnerContract
import com.prilania.qslmarket.module.rankboard.popuwindow.QuarterPopwindow
import com.prilania.qslmarket.module.rankboard.presenter.OwnerPresenterImpl

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_rankboard_owner.*

/**
 * 业主方 Fragment
 */
open class OwnerFragment : BaseFragment<OwnerPresenterImpl>(), OwnerContract.IOwnerView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private var rankRVAdapter: RankRVAdapter? = null

    // Created in initWidget with the fragment's context. initListener hooks its item clicks to
    // onItemClick, so if initWidget has not run yet, the safe call skips that hook.
    var popwindow: QuarterPopwindow? = null

    var labels: List<Labels> = listOf(Labels("\u623f\u4f01", "1"))

    // The current query sent by initData; it starts with iType "10", the same map that rb_asset
    // restores.
    private var mMapParm: Map<String, String> = mapOf("iType" to "10")

    // Set to false when onClick shows the popup, and back to true only in popwindowDismiss.
    var popwindowState: Boolean = true // true 收起  false 打开

    override fun getPresenter(): OwnerPresenterImpl = OwnerPresenterImpl(this)

    override fun initWidget() {
        label.setLabels(labels)
        // Allows one checked label at a time.
        label.setMaxCheckCount(1)
        rankRVAdapter = RankRVAdapter(context!!)
        rv_rankboard.layoutManager = NonScrollLinearLayoutManager(context!!, LinearLayout.VERTICAL, false)
        rv_rankboard.adapter = rankRVAdapter
        popwindow = QuarterPopwindow(context)
    }

    override fun initListener() {
        radiogrop.setOnCheckedChangeListener(this)
        tv_quarter.setOnClickListener(this)
        popwindow?.setOnItemClick(this)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Hides the quarter selector, drops the time range and closes the popup in case it was
            // open, then reloads.
            R.id.rb_asset -> {
                tv_quarter.visibility = View.GONE
                mMapParm = mapOf("iType" to "10")
                popwindowDismiss()
                initData()
            }
            R.id.rb_operation -> {
                tv_quarter.visibility = View.VISIBLE
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // Quarters 1 to 3 of the current year, as the label says, for example "2025-1-1" to
                // "2025-10-1". Switching to operation reloads at once with these parameters.
                mMapParm = mapOf("iType" to "20", "bTime" to "$year-1-1", "eTime" to "$year-10-1")
                tv_quarter.text = "1\uff5e3\u5b63\u5ea6"
                initData()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_rankboard_owner


    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_quarter -> {
                // Toggles the popup. When it is closed, this swaps in the triangle_icon arrow and
                // drops the popup below relativeLayout. When it is open, it closes through
                // popwindowDismiss, which restores triangle_icon2.
                if (popwindowState) {
                    tv_quarter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.mipmap.triangle_icon), null)
                    popwindow?.showAsDropDown(relativeLayout)
                    popwindowState = false
                } else {
                    popwindowDismiss()
                }

            }
        }
    }


    /**
     * item 点击事件
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Marks the picked row in the popup's adapter before the query is rebuilt.
        popwindow?.mAdapter?.setCheckedIndex(position)
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // Each position keeps bTime at the first day of the year and moves eTime forward one
        // quarter: for year Y, position 0 gives eTime "Y-4-1", position 1 gives "Y-7-1" and
        // position 2 gives "Y-10-1". Any other position leaves mMapParm and the text unchanged,
        // but still closes the popup and reloads.
        if (position == 0) { //1季度
            mMapParm = mapOf("iType" to "20", "bTime" to "$year-1-1", "eTime" to "$year-4-1")
            tv_quarter.text = "1\u5b63\u5ea6"
        } else if (position == 1) { //1~2季度
            mMapParm = mapOf("iType" to "20", "bTime" to "$year-1-1", "eTime" to "$year-7-1")
            tv_quarter.text = "1\uff5e2\u5b63\u5ea6"
        } else if (position == 2) {
            mMapParm = mapOf("iType" to "20", "bTime" to "$year-1-1", "eTime" to "$year-10-1")
            tv_quarter.text = "1\uff5e3\u5b63\u5ea6"
        }
        popwindowDismiss()
        initData()
    }


    /**
     * 关闭弹窗
     */
    private fun popwindowDismiss() {
        popwindow?.dismiss()
        popwindowState = true
        // context!! throws if the fragment is detached; the triangle_icon2 arrow marks the closed
        // state that onClick checks against.
        tv_quarter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.mipmap.triangle_icon2), null)
    }


    override fun initData() {
        // No request is made while mPresenter is null.
        mPresenter?.getOwnerList(mMapParm)
    }

    override fun setOwnerList(bean: ResultRankList) {
        rankRVAdapter?.setData(bean.result.data)
    }

    // Empty here; OperationFragment overrides this handler and the next one to fill its own
    // adapter.
    override fun setInvestorList(bean: ResultRankList) {
    }

    override fun setOperationList(bean: ResultRankList) {
    }
}

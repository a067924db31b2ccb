/*
 * Shows the operation-side or investor-side ranking list, chosen by the "type" argument (1 or 2).
 * It inherits OwnerFragment's presenter and callbacks, but replaces its widget, listener and data
 * setup without calling super. initData reads the type and requests the matching list. The reply
 * comes back through setOperationList or setInvestorList, which pass the rows to the adapter, and
 * checking a label rebuilds the operation query and reloads.
 */
package com.prilania.qslmarket.module.rankboard

import android.widget.LinearLayout

import com.prilania.qslmarket.R
import com.prilania.qslmarket.common.widget.label.ILabel
import com.prilania.qslmarket.common.widget.label.LabelLayout
import com.prilania.qslmarket.common.widget.recyclerview.NonScrollLinearLayoutManager
import com.prilania.qslmarket.module.rankboard.adapter.RankRVAdapter
import com.prilania.qslmarket.module.rankboard.bean.Labels
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList

import kotlinx.android.synthetic.main.fragment_rankboard_operaction.*

/**
 *@Desc 运营方/投资方排行榜 点击标签筛选传入参数
 */
class OperationFragment :  OwnerFragment()  , LabelLayout.OnCheckChangeListener{

    private var rankRVAdapter: RankRVAdapter? = null

    // Label sets for type 1 and type 2; initWidget installs one of them and limits the check to a
    // single label.
    var labelOperation: List<Labels> = listOf(Labels("\u5546\u4e1a", "10"), Labels("\u529e\u516c", "20"), Labels("\u9152\u5e97", "30"), Labels("\u957f\u79df\u516c\u5bd3", "40"), Labels("\u5176\u4ed6", "50"))
    var labelInvest: List<Labels> = listOf(Labels("\u6295\u8d44\u673a\u6784", "1"))

    // Query maps for each type. The operation map starts with cType "10" and onCheckChanged
    // replaces it, while the investor map is never reassigned.
    private var mOperationMapParm: Map<String, String> = mapOf("iType" to "10", "cType" to "10")
    private var mInvestMapParm: Map<String, String> = mapOf("iType" to "0")

    // 1 运营方  2 投资方
    private var mFragmentType: Int = 0

    override fun initWidget() {
        // Depends on mFragmentType, which only initData sets; while it is still 0, neither branch
        // runs and no labels are installed from here.
        if (mFragmentType == 1) {
            label.setLabels(labelOperation)
            label.setMaxCheckCount(1)
        } else if (mFragmentType == 2) {
            label.setLabels(labelInvest)
            label.setMaxCheckCount(1)
        }
        rankRVAdapter = RankRVAdapter(context!!)
        rv_rankboard.layoutManager = NonScrollLinearLayoutManager(context!!, LinearLayout.VERTICAL, false)
        rv_rankboard.adapter = rankRVAdapter
    }

    override fun initListener() {
        label.setOnCheckChangedListener(this)
    }

    override fun initData() {
        // The !! throws if arguments is null. A bundle without "type" gives 0, which matches no
        // branch in initNetData, so no request is sent.
        mFragmentType = arguments?.getInt("type")!!
        initNetData()
    }

    private fun initNetData() {
        if (mFragmentType == 1) {
            mPresenter?.getOperationList(this@OperationFragment.mOperationMapParm)
        } else if (mFragmentType == 2) {
            mPresenter?.getInvestorList(mInvestMapParm)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_rankboard_operaction


    /**
     * [label] 点击时执行
     */
    override fun onCheckChanged(label: ILabel?) {
        // Only the operation type changes its query: cType becomes the checked label's id while
        // iType stays "10". The investor type reloads with the same map, and a null label throws
        // at !!.
        if (mFragmentType == 1) {
            mOperationMapParm = mapOf("iType" to "10", "cType" to label!!.id)
        }
        initNetData()
    }

    override fun setInvestorList(bean: ResultRankList) {
        // The super call reaches OwnerFragment's empty handler, so only the adapter update has an
        // effect.
        super.setInvestorList(bean)
        rankRVAdapter?.setData(bean.result.data)
    }
    override fun setOperationList(bean: ResultRankList) {
        super.setOperationList(bean)
        rankRVAdapter?.setData(bean.result.data)
    }


}

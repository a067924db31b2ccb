/*
 * Hosts the ranking pages in a view pager with a tab strip. initWidget calls initChildFragment,
 * which creates one OwnerFragment and two OperationFragment instances given "type" 1 and 2. It
 * hands them, with mTitles, to RankTypeAdapter on the child fragment manager and then binds tabs
 * to the pager. The presenter is built without a view, and no listeners are set.
 */
package com.prilania.qslmarket.module.rankboard

import android.os.Bundle
import android.support.v4.app.Fragment

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.module.rankboard.adapter.RankTypeAdapter
import com.prilania.qslmarket.module.rankboard.contract.RankBoardContract
import com.prilania.qslmarket.module.rankboard.presenter.RankBoardPresenterImpl
import kotlinx.android.synthetic.main.fragment_rank_board.*

/**
 *@Desc 排行榜功能模块
 */

class RankBoardFragment : BaseFragment<RankBoardPresenterImpl>(),
        RankBoardContract.IRankBoardView {

    // Three titles, one per page, in the same order as the fragments added in initChildFragment.
    private val mTitles: List<String> = arrayListOf("\u4e1a\u4e3b\u65b9", "\u8fd0\u8425\u65b9", "\u6295\u8d44\u65b9")
    /**
     * initChildFragment fills this with the owner, operation and investor pages.
     */
    private var mFragmentList = ArrayList<Fragment>()

    override fun getPresenter(): RankBoardPresenterImpl = RankBoardPresenterImpl()

    override fun initWidget() {
        initChildFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_rank_board


    // Each call appends three more fragments to mFragmentList. Inside OperationFragment, type 1
    // selects the operation list and type 2 the investor list.
    fun initChildFragment() {
        mFragmentList.add(OwnerFragment())
        mFragmentList.add(OperationFragment().apply { arguments = Bundle().apply { putInt("type", 1) } })
        mFragmentList.add(OperationFragment().apply { arguments = Bundle().apply { putInt("type", 2) } })
        // childFragmentManager keeps the pages nested under this fragment rather than the
        // activity.
        viewpager.adapter = RankTypeAdapter(childFragmentManager, mFragmentList, mTitles)
        tabs.setViewPager(viewpager)
    }

    override fun initListener() {

    }

}

/*
 * Shows one tab of the user's asset project list. It asks its presenter to fetch data for its
 * fragmentTag and renders the result into a RecyclerView inside a ViewPagerFitScrollView. Loading
 * is gated by two flags: setUserVisibleHint records visibility, and onViewCreated records that the
 * view exists. A fetch starts only when both flags hold, or from initData for tag 0 when that tab
 * is already visible. The presenter calls back setMyAsset, which either shows the empty view or
 * fills a new MyAssetAdapter and then resizes the pager to the list's measured height.
 */
package com.prilania.qslmarket.module.business

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.widget.ViewPagerFitScrollView
import com.prilania.qslmarket.common.widget.recyclerview.NonScrollLinearLayoutManager
import com.prilania.qslmarket.module.business.adapter.MyAssetAdapter
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.prilania.qslmarket.module.business.contract.ProjectListContract
import com.prilania.qslmarket.module.business.presenter.ProjectListPresenterImpl
import kotlinx.android.synthetic.main.fragment_project_list.*

/**
 * 我的资产-项目列表
 */
@SuppressLint("ValidFragment")
class ProjectListFragment : BaseFragment<ProjectListPresenterImpl>, ProjectListContract.IProjectListView {
    private var mAdapter: MyAssetAdapter? = null
    var viewPager: ViewPagerFitScrollView? = null
    protected var isVisibleToUser = false
    protected var isViewInitiated: Boolean = false
    var fragmentTag = 0
    var intHight = 0
    var bean: ResultGetMyAsset? = null

    constructor() : super()
    constructor(viewPager: ViewPagerFitScrollView) : this() {
        this.viewPager = viewPager
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_project_list
    }

    override fun getPresenter(): ProjectListPresenterImpl {
        return ProjectListPresenterImpl(this)
    }

    override fun initData() {
        super.initData()
        // The arguments must carry fragmentTag, because the !! throws if there are none. Tag 0 is
        // the only tab that loads here, and only when it is already visible; other tabs wait for
        // setUserVisibleHint.
        fragmentTag = arguments!!.getInt("fragmentTag")
        if (fragmentTag == 0) {
            if (isVisibleToUser) {
                //加载数据
                mPresenter?.getMyAsset( fragmentTag)
            }
        }
    }

    override fun initWidget() {
    }

    override fun initListener() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag is set before the base call, so any setUserVisibleHint that arrives from then
        // on may start a fetch.
        isViewInitiated = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setMyAsset(bean: ResultGetMyAsset?) {
        this.bean = bean
        // Null content and an empty list both count as empty, and in that case the pager takes the
        // empty view's height.
        if (bean?.data?.content==null|| bean.data?.content != null && bean.data?.content!!.isEmpty()) {
            no_content?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            viewPager?.height(no_content.height)
            return
        }
        no_content?.visibility = View.INVISIBLE
        recyclerView?.visibility = View.VISIBLE

        // A new adapter and layout manager are built for every result, replacing the previous
        // list.
        mAdapter = MyAssetAdapter(context, fragmentTag)
        recyclerView.setLayoutManager(NonScrollLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false))
        recyclerView.adapter = mAdapter
        mAdapter?.setData(bean.data?.content)
        //获取高度
        recyclerView?.post(object : Runnable {
            override fun run() {
                viewPager?.height(mAdapter!!.getHight())
            }
        })
    }

    fun onRefresh() {
        mPresenter?.getMyAsset( fragmentTag)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        // Both flags are needed: a visible hint that arrives before the view exists only records
        // the flag.
        if (isVisibleToUser && isViewInitiated) {
            //加载数据
            mPresenter?.getMyAsset(fragmentTag)
        }


    }
}

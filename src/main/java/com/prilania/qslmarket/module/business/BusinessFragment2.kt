/*
 * Builds a business home screen from a quick-entry grid, an image banner, a rotating news ticker,
 * an asset-collect pager and four tabbed project-list fragments. initData asks the presenter for
 * asset collect, top news, banner, version check and working key. The IBusinessView2 callbacks
 * (setAssetCollect, setTopNews, setBanner, checkVersion) fill the views with the results.
 * Pull-to-refresh repeats initData and reloads only the tab recorded by the page-change listener.
 * Banner autoplay and the ticker are started and stopped together on resume, stop and hide
 * changes.
 */
package com.prilania.qslmarket.module.business

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView

import com.prilania.appupdate.UpdateManager
import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.banner.BannerHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.FileManager
import com.prilania.qslmarket.module.business.adapter.ClassifyAdapter
import com.prilania.qslmarket.module.business.adapter.StatusFgAdapter
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.contract.BusinessContract
import com.prilania.qslmarket.module.business.presenter.Business2PresenterImpl
import com.prilania.qslmarket.module.business.utils.TextSwitcherHelper
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_business_manager.*

class BusinessFragment2 : BaseFragment<Business2PresenterImpl>(), View.OnClickListener,
    BusinessContract.IBusinessView2, OnBannerListener, OnRefreshListener {
    // Created by the first setTopNews call and null until then, so the lifecycle and click
    // handlers reach it only through safe calls.
    private var mTextSwitcherHelper: TextSwitcherHelper? = null
    private var maxAssetCollectIndex: Int = 0
    private var currentAssetCollectIndex: Int = 0
    private var mAssetCollects: List<ResultAssetCollect.DataBean>? = null
    // Index of the selected status tab, kept by onPageSelected; it starts at 0 to match the first
    // page and picks which fragment onRefresh reloads.
    private var currentPosition: Int = 0
    private var reportBean: ResultReport.DataBeanX? = null
    // These three lists are parallel by index: quick entry i shows text i and icon i and is given
    // URL i.
    private val quickEntryText = arrayListOf("创建项目", "找投资方", "找服务方", "查成交")
    private val quickEntryImageResIds = arrayListOf(R.mipmap.add_project_icon, R.mipmap.zhaotouzifang, R.mipmap.zhaofuwufang, R.mipmap.chachengjiao)
    private var mUrls = arrayListOf("", HttpUrl.H5_SEEK_INVESTOR, HttpUrl.H5_SEEK_PROVIDER, HttpUrl.H5_PROJECT_DONE)

    override fun getPresenter(): Business2PresenterImpl = Business2PresenterImpl(this)

    // Titles are in the same order as the fragmentTag values 0 to 3 given to the fragments in
    // initStatusFragment.
    private val mStatusTitles = arrayListOf("审核中", "已审核", "已发布", "已成交")
    private var mFragmentList: ArrayList<ProjectListFragment> = ArrayList()
    // initStatusFragment has to fill mFragmentList here, before any pull-to-refresh, because
    // onRefresh indexes that list.
    override fun initWidget() {

        initQuickEntry()
        initStatusFragment()
    }

    override fun initListener() {

        banner.setOnBannerListener(this)

        smartRefreshLayout.setOnRefreshListener(this)
        ll_search_box.setOnClickListener(this)
        ts_tt.setOnClickListener(this)

        add_project.setOnClickListener(this)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

        })


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_search_box -> {
                switchWebViewActivity(HttpUrl.H5_SEARCH)

            }
            R.id.ts_tt -> {
                // If no news item is shown yet, nothing is opened.
                mTextSwitcherHelper?.getCurrentData()?.let { switchWebViewActivity(HttpUrl.H5_INFO_DETAIL + it.id) }
            }
            R.id.add_project -> {
                switchWebViewActivity(HttpUrl.creteProjectUrl())
            }
            else -> {
            }
        }
    }

    // Also called from onRefresh, so every pull-to-refresh sends all five requests again,
    // including the version check and working key.
    override fun initData() {
        super.initData()

        // 获取我的资产
        getMPresenter()?.getAssetCollect()
        //获取新闻轮播
        getMPresenter()?.getTopNews()
        //获取banner
        getMPresenter()?.getBanner()
        // 检查版本
        getMPresenter()?.checkVersion()
        //获取工作密钥
        getMPresenter()?.getWorkingKey()

    }

    // If the user is on the third tab, currentPosition is 2 and only mFragmentList[2] (fragmentTag
    // 2) reloads; the other tabs keep their data.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
        mFragmentList[currentPosition].onRefresh()
    }

    override fun setAssetCollect(list: List<ResultAssetCollect.DataBean>?) {
        // Finishing the refresh before the empty check stops the spinner even when no items
        // arrive.
        smartRefreshLayout.finishRefresh()
        if (list != null) {
            // An empty list returns early and leaves the previous adapter in place; a null list
            // continues on to the adapter.
            if (list.isEmpty()) return
        }

        with(this.context!!) {
            // A new ClassifyAdapter is created on every call and replaces the previous one.
            val adapter = ClassifyAdapter(this)
            bussiness_classify.adapter = adapter
            bussiness_classify.pageMargin = 40
            adapter.setData(list)
        }
    }

    //快捷入口
    private fun initQuickEntry() {
        quick_entry.setQuickEntryText(quickEntryText)
        quick_entry.setQuickIcon(quickEntryImageResIds)
        quick_entry.setHtml(mUrls)
        quick_entry.init(activity)
        quick_entry.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clicks are routed by position here, not read from mUrls; position 0 opens
                // HttpUrl.creteProjectUrl() and positions 1 to 3 open the same URLs as mUrls.
                if (position == 0) {
                    switchWebViewActivity(HttpUrl.creteProjectUrl())
                }
                if (position == 1) {
                    switchWebViewActivity(HttpUrl.H5_SEEK_INVESTOR)
                }
                if (position == 2) {
                    switchWebViewActivity(HttpUrl.H5_SEEK_PROVIDER)
                }
                if (position == 3) {
                    switchWebViewActivity(HttpUrl.H5_PROJECT_DONE)
                }
            }
        })
    }

    // Fragment添加
    fun initStatusFragment() {
        // Each page gets the shared viewpager and a "fragmentTag" argument equal to its index in
        // mFragmentList and mStatusTitles.
        mFragmentList.add(ProjectListFragment(viewpager).apply {
            val bundle = Bundle()
            bundle.putInt("fragmentTag", 0)
            arguments = bundle
        })

        mFragmentList.add(ProjectListFragment(viewpager).apply {
            val bundle = Bundle()
            bundle.putInt("fragmentTag", 1)
            arguments = bundle
        })

        mFragmentList.add(ProjectListFragment(viewpager).apply {
            val bundle = Bundle()
            bundle.putInt("fragmentTag", 2)
            arguments = bundle
        })

        mFragmentList.add(ProjectListFragment(viewpager).apply {
            val bundle = Bundle()
            bundle.putInt("fragmentTag", 3)
            arguments = bundle
        })

        viewpager.adapter = StatusFgAdapter(childFragmentManager, mFragmentList, mStatusTitles)
        tabstatus.setViewPager(viewpager)

        // With four pages, a limit of 4 keeps every other page attached, so switching tabs does
        // not recreate them.
        viewpager.setOffscreenPageLimit(4)


    }

    // 检查版本UI提示
    override fun checkVersion(bean: RltCheckVersion) {
        // The !! throws if data is null; the dialog appears only when the update flag is true.
        if (bean.data!!.update) {
            val builder = AlertDialog.Builder(activity!!)
            val listener = DialogInterface.OnClickListener { dialog, which ->
                UpdateManager.downLoadUrl(bean.data.downloadUrl)
                        .packageName("com.cricyilou").updateApp(FileManager.getDownLoadAPPDir(), activity)
                dialog.dismiss()
            }
            builder.setTitle("提示").setMessage(bean.data.adviseDesc).setPositiveButton("确认", listener)
            val dialog = builder.create()
            // Touching outside does not close it; the confirm button starts the UpdateManager
            // download into FileManager.getDownLoadAPPDir() and then dismisses the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun setMyAsset(bean: ResultGetMyAsset) {
    }


    override fun setTopNews(bean: ResultNewNews) {
        // The helper is configured and started once, on the first news result; later results only
        // replace its data.
        if (mTextSwitcherHelper == null) {
            mTextSwitcherHelper = TextSwitcherHelper()
            mTextSwitcherHelper?.config(ts_tt, context!!)
            mTextSwitcherHelper?.start()
        }
        mTextSwitcherHelper?.setData(bean.data.data)
    }

    override fun setBanner(bean: ResultBanner) {
        val list = ArrayList<String>()
        // The range runs from 0 to size - 1; when data is null, size falls back to 0, giving the
        // empty range 0..-1, and no pictures are added.
        for (index in 0..(bean.data?.data?.size ?: 0) - 1) {
            list.add(bean.data.data[index].pic)
            BannerHelper().bannerStart(banner, list)

        }

    }

    // Show and hide in a fragment transaction do not call onResume or onStop, so autoplay and the
    // ticker are switched here as well.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            banner.startAutoPlay()
            mTextSwitcherHelper?.reStart()
        } else {
            banner.stopAutoPlay()
            mTextSwitcherHelper?.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        banner.startAutoPlay()
        mTextSwitcherHelper?.reStart()
    }

    // Autoplay and the ticker are halted before super.onStop() so they do not keep running while
    // the fragment is not visible.
    override fun onStop() {
        banner.stopAutoPlay()
        mTextSwitcherHelper?.stop()
        super.onStop()
    }

    override fun OnBannerClick(position: Int) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_business_manager


}

/*
 * Builds the news home screen: a banner, a rotating headline, hot topics, new reports, a sideways
 * list of hot reports and four quick-entry shortcuts, under a title bar that changes as the page
 * scrolls. initData asks the presenter for five kinds of data, and the set* methods receive the
 * results. Each set* method creates its adapter or helper on the first result and only hands over
 * new data after that. Pull-to-refresh reruns initData, and finishRefesh ends the refresh. Banner
 * autoplay and headline rotation are started and stopped with the fragment's visibility and
 * lifecycle.
 */
package com.prilania.qslmarket.module.news

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.banner.BannerHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.widget.recyclerview.NonScrollLinearLayoutManager
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.utils.TextSwitcherHelper
import com.prilania.qslmarket.module.news.adapter.AssetCategroyAdapter
import com.prilania.qslmarket.module.news.adapter.HotReportRVAdapter
import com.prilania.qslmarket.module.news.adapter.HotTopicRVAdapter
import com.prilania.qslmarket.module.news.adapter.NewerReportRVAdapter
import com.prilania.qslmarket.module.news.adapter.PlanRVAdapter
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.prilania.qslmarket.module.news.contract.NewsContract
import com.prilania.qslmarket.module.news.presenter.NewsPresenterImpl
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_news.*

class NewsFragment : BaseFragment<NewsPresenterImpl>(), NewsContract.INewsView, View.OnClickListener, NestedScrollView.OnScrollChangeListener, OnRefreshListener {
    // Stays null until the first headlines arrive, so the click handler and lifecycle methods use
    // safe calls and skip it before then.
    private var mTextSwitcherHelper: TextSwitcherHelper? = null
    private var mHotTopicRVAdapter: HotTopicRVAdapter? = null
    private var mNewerReportRVAdapter: NewerReportRVAdapter? = null
    private var mPlanRVAdapter: PlanRVAdapter? = null
    private var mAssetTypeAdapter: AssetCategroyAdapter? = null
    private var mTradeReportRVAdapter: HotReportRVAdapter? = null
    // The three lists are matched by index: entry i shows quickEntryText[i] with icon
    // quickEntryImageResIds[i] and is paired with mUrls[i], so a new entry must go into all three
    // at the same position.
    private val quickEntryText = arrayListOf<String>("市场报告", "融资报告", "运营报告", "新闻资讯")
    private val quickEntryImageResIds = arrayListOf<Int>(R.mipmap.market_report, R.mipmap.rongzi_report, R.mipmap.subj_report, R.mipmap.news_info)
    private val mUrls = arrayListOf<String>(HttpUrl.H5_TRADE_REPORT_0,HttpUrl.H5_TRADE_REPORT_1,HttpUrl.H5_TRADE_REPORT_2,HttpUrl.H5_MARKET_NEWS)

    override fun getPresenter(): NewsPresenterImpl {
        return NewsPresenterImpl(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun initWidget() {
        initQuickEntry()
    }

    override fun initListener() {
        ts_tt.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        scrollView.setOnScrollChangeListener(this)
        smartRefreshLayout.setOnRefreshListener(this)
        news_more.setOnClickListener(this)
    }

    // Also runs on every pull-to-refresh, so each set* method may be called again with fresh data.
    override fun initData() {
        super.initData()
        mPresenter?.getHotNews()
        mPresenter?.getReport()
        mPresenter?.getNewNews()
        mPresenter?.getBanner()
        mPresenter?.getHotReport()
    }

    private fun initQuickEntry() {
        quick_entry.setQuickEntryText(quickEntryText)
        quick_entry.setQuickIcon(quickEntryImageResIds)
        quick_entry.setHtml(mUrls)
        quick_entry.init(activity)

    }


    // Reloads every section through initData; adapters that already exist are reused, not rebuilt.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    override fun finishRefesh() {
        smartRefreshLayout.finishRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> {
                switchWebViewActivity(HttpUrl.H5_SEARCH)
            }
            R.id.ts_tt -> {
                // The id comes from the headline currently shown. If no headline data has arrived
                // yet, nothing is opened.
                mTextSwitcherHelper?.getCurrentData()?.let { switchWebViewActivity(HttpUrl.H5_INFO_DETAIL+"${it.id}") }
            }
            R.id.news_more -> {
                switchWebViewActivity(HttpUrl.H5_MARKET_NEWS)
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Every offset from 100 on sets the bar, so a fast fling past 355 still makes it opaque.
        if (scrollY >= 100) {
            // Setting the resource again on every scroll event above 100 replaces the background
            // drawable, so the alpha below is applied to a fresh one each time.
            rl_title.setBackgroundResource(R.color.colorWhite)
            ll_search_box.setBackgroundResource(R.drawable.news_search_box_stroke_gray)
            // The title bar fades in with the scroll offset until it is fully opaque
            if (scrollY > 355) {
                // mutate keeps this alpha change from reaching other views that share the same
                // drawable state.
                rl_title.background.mutate().alpha = 255
                headline.visibility = View.VISIBLE
            } else {
                // Worked values: scrollY 100 gives alpha 0, 228 gives 128 (about half opaque) and
                // 355 gives 255, so the value stays within 0..255.
                rl_title.background.mutate().alpha = (scrollY - 100)
                headline.visibility = View.GONE
            }
        } else if (scrollY < 100) {
            rl_title.setBackgroundResource(android.R.color.transparent)
            ll_search_box.setBackgroundResource(R.drawable.news_search_box_bg_white)
            headline.visibility = View.GONE
        }
    }

    override fun setHotNews(bean: ResultNewNews) {
        // The first result builds the adapter and its layout manager once; later calls only
        // replace the data.
        if (mHotTopicRVAdapter == null) {
            mHotTopicRVAdapter = HotTopicRVAdapter(context as Context)
            rv_hotTop.layoutManager = NonScrollLinearLayoutManager(context as Context, LinearLayoutManager.VERTICAL, false)
            rv_hotTop.adapter = mHotTopicRVAdapter
        }
        mHotTopicRVAdapter?.setData(bean.data.data)
    }

    override fun setReport(bean: ResultReport) {
        if (mNewerReportRVAdapter == null) {
            mNewerReportRVAdapter = NewerReportRVAdapter(context!!)
            new_report.layoutManager = NonScrollLinearLayoutManager(context as Context, LinearLayoutManager.VERTICAL, false)
            new_report.adapter = mNewerReportRVAdapter
        }
        mNewerReportRVAdapter?.setData(bean.data.data)
    }

    override fun setHotport(bean: ResultReport) {
        if (mTradeReportRVAdapter == null) {
            mTradeReportRVAdapter = HotReportRVAdapter(context as Context)
            // Unlike the two vertical lists, trade reports scroll sideways with a plain
            // LinearLayoutManager.
            rv_trade_report.layoutManager = LinearLayoutManager(context as Context, OrientationHelper.HORIZONTAL, false)
            rv_trade_report.adapter = mTradeReportRVAdapter
        }
        mTradeReportRVAdapter?.setData(bean.data.data)
    }

    override fun setNewNews(bean: ResultNewNews) {
        if (mTextSwitcherHelper == null) {
            mTextSwitcherHelper = TextSwitcherHelper()
            // context!! throws if the fragment is no longer attached when the headlines come in.
            mTextSwitcherHelper?.config(ts_tt, context!!)
            mTextSwitcherHelper?.start()
        }
        // Runs on every result, including refreshes, after the one-time setup above.
        mTextSwitcherHelper?.setData(bean.data.data)
    }

    override fun setBanner(bean: ResultBanner) {
        val images: ArrayList<String> = ArrayList()
        // Null outer or inner data gives size 0, so the loop body never runs and the banner is not
        // started.
        val size: Int = if (bean.data?.data != null) bean.data.data.size else 0
        for (i in 0 until size) {
            images.add(bean.data.data[i].pic)
            BannerHelper().bannerStart(banner, images)
        }
    }

    // Hiding or showing a fragment through a transaction does not call onResume or onStop, so
    // autoplay and headline rotation are toggled here as well.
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
        // Runs each time the screen returns, undoing the stops made in onStop.
        banner.startAutoPlay()
        mTextSwitcherHelper?.reStart()
    }

    override fun onStop() {
        // Both are stopped before super.onStop, so nothing keeps rotating while the fragment is
        // not visible.
        mTextSwitcherHelper?.stop()
        banner.stopAutoPlay()
        super.onStop()
    }

}

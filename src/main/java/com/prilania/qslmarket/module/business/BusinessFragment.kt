/*
 * Runs the business home screen: initWidget starts location, the quick-entry grid and the nested
 * list adapter, then initData fires four presenter requests whose results come back through the
 * IBusinessView setters. The recommended-asset list is chained: setInvestStrategy stores the
 * report and only then asks for recommended assets, and setRecommendAsset builds the rows and asks
 * for nearby recommendations. A location fix writes the shared BdMapConst coordinates, which later
 * nearby requests read. Banner and news-switcher playback stop on onStop or when hidden, and
 * restart on onResume or when shown.
 */
package com.prilania.qslmarket.module.business

import android.Manifest
import android.annotation.SuppressLint
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.prilania.appupdate.UpdateManager
import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.mvp.BaseFragment
import com.prilania.qslmarket.common.banner.BannerHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.FileManager
import com.prilania.qslmarket.common.utils.baidumap.BDLocationUtils
import com.prilania.qslmarket.common.utils.baidumap.BdMapConst
import com.prilania.qslmarket.common.widget.recyclerview.NonScrollLinearLayoutManager
import com.prilania.qslmarket.module.business.adapter.BusinessParentAdapter
import com.prilania.qslmarket.module.business.adapter.ClassifyAdapter
import com.prilania.qslmarket.module.business.bean.BusinessParentBean
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect
import com.prilania.qslmarket.module.business.bean.ResultBanner
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend
import com.prilania.qslmarket.module.business.bean.RltCheckVersion
import com.prilania.qslmarket.module.business.contract.BusinessContract
import com.prilania.qslmarket.module.business.presenter.BusinessPresenterImpl
import com.prilania.qslmarket.module.business.utils.TextSwitcherHelper
import com.prilania.qslmarket.module.news.bean.ResultNewNews
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_business.*

class BusinessFragment : BaseFragment<BusinessPresenterImpl>(), BusinessContract.IBusinessView, OnBannerListener, OnRefreshListener, View.OnClickListener {

    // Created once in initBaiduMap and reused if that runs again.
    private var mLocationUtil: BDLocationUtils? = null
    // 项目新闻
    private var mTextSwitcherHelper: TextSwitcherHelper? = null
    private var currentAssetCollectIndex = 0
    private var mAssetCollects: List<ResultAssetCollect.DataBean>? = null
    private var maxAssetCollectIndex = 0
    // 主控件封装
    private var parentAdapter: BusinessParentAdapter? = null
    // Set by setInvestStrategy and handed to the adapter in setRecommendAsset; a null response
    // leaves the previous value in place.
    private var reportBean: ResultReport.DataBeanX? = null
    // 快捷入口的文案
    private val quickEntryText = arrayListOf("项目地图", "找投资方", "找服务方", "查成交", "资产交易", "股权交易", "融资交易", "经营权交易")
    // 快捷入口的图标
    private val quickEntryImageResIds = arrayListOf(
            R.mipmap.xiangmuditu, R.mipmap.zhaotouzifang, R.mipmap.zhaofuwufang,
            R.mipmap.chachengjiao, R.mipmap.zichan, R.mipmap.guquan,
            R.mipmap.rongzi, R.mipmap.jingyingquan
    )

    // Index-aligned with quickEntryText and quickEntryImageResIds (8 entries each); slot 0 is
    // replaced with a fresh getMapUrl() value after every location fix.
    private var mUrls = arrayListOf<String>(HttpUrl.getMapUrl(), HttpUrl.H5_SEEK_INVESTOR, HttpUrl.H5_SEEK_PROVIDER, HttpUrl.H5_PROJECT_DONE, HttpUrl.H5_ZICHAN, HttpUrl.H5_GUQUAN, HttpUrl.H5_RONGZI, HttpUrl.H5_JINYINGQUAN)

    override fun getLayoutId(): Int {
        return R.layout.fragment_business
    }

    override fun getPresenter(): BusinessPresenterImpl = BusinessPresenterImpl(this)

    // Location goes first so the permission request is already running while the other widgets are
    // built.
    override fun initWidget() {
        initBaiduMap()
        initQuickEntry()
        initParentAdapter()
    }

    override fun initListener() {
        banner.setOnBannerListener(this)
        smartRefreshLayout.setOnRefreshListener(this)
        ll_search_box.setOnClickListener(this)
        ts_tt.setOnClickListener(this)
    }

    override fun OnBannerClick(position: Int) {

    }

    // v may be null, so the safe call falls through both branches and does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
        // 搜索框
            R.id.ll_search_box -> {
                switchWebViewActivity(HttpUrl.H5_SEARCH)
            }
        //项目新闻TextSwitcher
            R.id.ts_tt -> {
                // If no news item is current, nothing is opened.
                mTextSwitcherHelper?.getCurrentData()?.let { switchWebViewActivity(HttpUrl.H5_INFO_DETAIL + it.id) }
            }
        }
    }

    // Recommended assets are not requested here; they follow from setInvestStrategy.
    override fun initData() {
        super.initData()
        mPresenter?.getAssetCollect()
        mPresenter?.getTopNews()
        mPresenter?.getBanner()
        mPresenter?.getInvestStrategy()
    }

    // Re-issues every request; the refresh spinner is stopped only in setAssetCollect.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    // Row order is waiting-trade, a nearby placeholder, office, market, hotel, one bean with no
    // data, then one row per recommended asset; with 3 recommended assets the list has 9 rows.
    override fun setRecommendAsset(bean: ResultRecommendAsset.DataBean) {
        with(arrayListOf<BusinessParentBean>()) {
            add(BusinessParentBean(bean.watingTradeAsset))
            // An empty placeholder that setRoundRecommend fills once nearby data arrives.
            add(BusinessParentBean(ResultRoundRecommend()))
            add(BusinessParentBean(bean.officeBuildingAsset))
            add(BusinessParentBean(bean.marketAsset))
            add(BusinessParentBean(bean.hotelAsset))
            add(BusinessParentBean())
            bean.recommendAsset.indices.forEach {
                add(BusinessParentBean(bean.recommendAsset[it]))
            }
            parentAdapter?.setInvestGuide(reportBean)
            parentAdapter?.setListBean(this)
            // Reads BdMapConst at this moment, so it uses the latest fix or whatever value the
            // coordinates held before any fix.
            mPresenter?.getRoundRecommend(BdMapConst.LATITUDE.toString(), BdMapConst.LONGITUDE.toString())
        }
    }

    // Requests recommended assets whatever the outcome, so the list is still built when the report
    // is null.
    override fun setInvestStrategy(bean: ResultReport?) {
        if (bean != null) {
            reportBean = bean.data
        }
        mPresenter?.getRecommendAsset()
    }

    override fun setAssetCollect(list: List<ResultAssetCollect.DataBean>?) {
        // Runs before the empty check so the spinner stops even when nothing is shown.
        smartRefreshLayout.finishRefresh()
        // A null list is not treated as empty: null?.isEmpty() gives null, the comparison is
        // false, and null reaches setData.
        if (list?.isEmpty() == true) {
            return
        }
        // A new adapter is built on every call, replacing the pager's previous one; page margin is
        // 40 px.
        ClassifyAdapter(context!!).apply {
            bussiness_classify.adapter = this
            bussiness_classify.pageMargin = 40
            setData(list)
        }
    }

    private fun initQuickEntry() {
        quick_entry.setQuickEntryText(quickEntryText)
        quick_entry.setQuickIcon(quickEntryImageResIds)
        quick_entry.setHtml(mUrls)
        quick_entry.init(activity)
    }


    private fun initParentAdapter() {
        // Starts with no data; rows arrive later through setListBean.
        parentAdapter = BusinessParentAdapter(context as android.content.Context, null)
        recyclerView.layoutManager = NonScrollLinearLayoutManager(context as android.content.Context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = parentAdapter
    }

    override fun setTopNews(bean: ResultNewNews) {
        // The helper is configured and started only on the first news response; later responses
        // only swap its data.
        if (mTextSwitcherHelper == null) {
            mTextSwitcherHelper = TextSwitcherHelper()
            this.mTextSwitcherHelper?.config(ts_tt, context!!)
            this.mTextSwitcherHelper?.start()
        }
        this.mTextSwitcherHelper?.setData(bean.data.data)
    }

    override fun setBanner(bean: ResultBanner) {
        val images = ArrayList<String>()
        // When data or its inner list is null the size falls back to 0, the range 0..-1 is empty,
        // and the banner is never started.
        for (i in 0..(bean.data?.data?.size ?: 0) - 1) {
            images.add(bean.data.data[i].pic)
            // Called on every pass, so with 3 pictures the banner is started three times with 1, 2
            // and then 3 images.
            BannerHelper().bannerStart(banner, images)
        }
    }

    // Mirrors onResume/onStop so hidden tabs don't keep auto-playing.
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

    override fun setRoundRecommend(bean: ResultRoundRecommend) {
        parentAdapter?.setRoundRemendData(bean)
    }

    @SuppressLint("CheckResult")
    override fun checkVersion(bean: RltCheckVersion) {
        val data = bean.data
        // data is asserted non-null and throws if missing; the dialog shows only when update is
        // true.
        if (data!!.update) {
            val builder = AlertDialog.Builder(activity!!)
            builder.setTitle("提示").setMessage(data.adviseDesc)
                    .setPositiveButton("确认") { dialog, which ->
                        UpdateManager.downLoadUrl(data.downloadUrl)
                                .packageName("com.cricyilou")
                                .updateApp(FileManager.getDownLoadAPPDir(), activity)
                        dialog.dismiss()
                    }
            val dialog = builder.create()
            // Outside touches can't dismiss it, so the confirm button is the only action the
            // dialog offers.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        banner.startAutoPlay()
        mTextSwitcherHelper?.reStart()
    }

    // Playback is stopped before super.onStop().
    override fun onStop() {
        banner.stopAutoPlay()
        mTextSwitcherHelper?.stop()
        super.onStop()
    }


    @SuppressLint("CheckResult")
    private fun initBaiduMap() {
        if (mLocationUtil == null) {
            mLocationUtil = BDLocationUtils(context)
        }

        // RxPermissions emits true only when both location permissions are granted; otherwise a
        // toast is shown and no location is requested.
        RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
            if (it) {
                mLocationUtil?.doLocation(myListener)
            } else {
                toast("无法定位")
            }
        }
    }

    private var myListener: MyLocationListenner = MyLocationListenner()

    // A null location is ignored.
    inner class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // Written to shared BdMapConst fields, so later nearby requests made from
                // setRecommendAsset use this fix.
                BdMapConst.LATITUDE = location.latitude
                BdMapConst.LONGITUDE = location.longitude
                // Remove and reinsert at 0 to keep the URL list aligned with the quick-entry text
                // and icons.
                mUrls.removeAt(0)
                mUrls.add(0, HttpUrl.getMapUrl())
                mPresenter?.getRoundRecommend(BdMapConst.LATITUDE.toString(), BdMapConst.LONGITUDE.toString())
            }
        }
    }
}

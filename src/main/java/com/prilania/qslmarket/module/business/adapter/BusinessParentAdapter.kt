/*
 * Feeds a vertical RecyclerView of business sections, where a row's position, not its bean, picks
 * the layout. Row 0 and rows 2 to 5 are titled sections, and each hosts a horizontal child
 * RecyclerView. Row 1 is a single seek-round card, and every row from 6 on is one recommended
 * asset. Section rows 0 and 2 to 4 read their items from the matching BusinessParentBean's
 * assetBeans, row 5 reads data stored by setInvestGuide, and row 1 reads the bean stored by
 * setRoundRemendData. Taps on rows, "more" links and the nearby block all open WebViewActivity
 * through switchWebViewActivity.
 */
package com.prilania.qslmarket.module.business.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.common.glide.GlideHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.ActivityManager
import com.prilania.qslmarket.common.utils.DecimalsFormatUtil
import com.prilania.qslmarket.common.utils.TextUtil
import com.prilania.qslmarket.common.widget.label.LabelLayout
import com.prilania.qslmarket.module.business.bean.BusinessParentBean
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend
import com.prilania.qslmarket.module.news.bean.ResultReport
import com.prilania.qslmarket.module.webview.WebViewActivity
import com.hedgehog.ratingbar.RatingBar

class BusinessParentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewTypeOne = 1
    var mContext: Context? = null
    var mList: ArrayList<BusinessParentBean>? = null
    /**
     * Report data for row 5. It stays null until setInvestGuide is called, and while it has no
     * data, row 5 is not bound.
     */
    private var reportBean: ResultReport.DataBeanX? = null
    private val viewTypeTwo = 2
    private val viewTypeThree = 3
    /**
     * Data for the seek-round card at row 1. While it is null, the card's texts are left unset.
     */
    private var roundBean: ResultRoundRecommend? = null

    /**
     * mContext is used to inflate every row, load images and build spans, so it must be non-null
     * before the RecyclerView creates holders. The no-argument constructor leaves it null until it
     * is assigned.
     */
    constructor(context: Context?, list: ArrayList<BusinessParentBean>?) : this() {
        mContext = context
        mList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeOne) {
            var view = LayoutInflater.from(mContext).inflate(R.layout.business_item_type_project, parent, false)
            return BetterViewHolder(view)
        } else if (viewType == viewTypeThree) {
            var view = LayoutInflater.from(mContext).inflate(R.layout.business_seek_round_item, parent, false)
            return SeekRoundViewHolder(view)
        } else {
            var view = LayoutInflater.from(mContext).inflate(R.layout.business_item_type_recommend, parent, false)
            return RecommendViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends on position alone. For example, position 1 gives viewTypeThree, 3 gives
        // viewTypeOne, and 6 or 40 gives viewTypeTwo. So a list with fewer than 7 entries shows no
        // recommended rows.
        return if (position < 0 || position >= 6) {
            //推荐
            viewTypeTwo
        } else if (position == 1) {
            //求组
            viewTypeThree
        } else {
            //最新、办公、商业、酒店、投资攻略
            viewTypeOne
        }
    }

    override fun getItemCount(): Int {
        // Returning 0 for a null list means onBindViewHolder, which indexes mList with !!, is
        // never reached without a list.
        return if (mList == null) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is read for every row even though rows 1 and 5 ignore it. The list still needs
        // entries at those positions so that the later sections and recommendations line up with
        // their fixed positions.
        var bean = mList!![position]
        if (holder is RecommendViewHolder) {
            // Only the first recommended row, position 6, shows the title strip. Positions 7 and
            // beyond set it to GONE, so the header appears once above the block.
            if (position >= 7) {
                holder.llTitle?.visibility = View.GONE
            } else {
                holder.llTitle?.visibility = View.VISIBLE
            }
            holder.labelBusiness?.setTextViewLabels(bean.assetBean.assetType)
            holder.labelAdvantage?.setTextViewLabels(bean.assetBean.labels)
            holder.tvLocation?.text = bean.assetBean.area
            holder.tvBusinessType?.text = bean.assetBean.assetName
            holder.tvTradeType?.text = "${bean.assetBean.transType}"
            holder.star?.setStar(bean.assetBean.star)
            holder.tvTypeName?.text = bean.assetBean.typeName
            GlideHelper.getInstance().showImage(mContext, bean.assetBean.picUrl, holder.ivImage)
            holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_PROJECT_DETAIL + bean.assetBean.id) }
            //投资价格
            val price = DecimalsFormatUtil.formatAmount(bean.assetBean.price)
            // Here the formatted price is joined with its unit: if formatAmount returns "3.2" and
            // priceUnit is "万", the text is "3.2万". The price part alone is then passed on with
            // color_e13628 and size 20.
            val amount = price + bean.assetBean.priceUnit
            holder.tvAmount?.text = TextUtil.getSpannableText(amount, price, R.color.color_e13628, 20, mContext)!!
            if (bean.assetBean.isNew) {
                holder.newIcon?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the icon still takes up its space in rows that
                // are not new.
                holder.newIcon?.visibility = View.INVISIBLE
            }
        } else if (holder is SeekRoundViewHolder) {
            if (null != roundBean) {
                //求组信息
                holder.tvName?.text = roundBean?.data?.name
                // The card location joins city and district with a middle dot: a city "A" and
                // district "B" show as "A·B".
                holder.tvLocation?.text = "${roundBean?.data?.city}·${roundBean?.data?.district}"
                //交易信息
                val amount = DecimalsFormatUtil.formatAmount(roundBean?.data?.amount)
                // The "亿" unit is fixed here: an amount formatted as "5" with tradeType "出售" gives
                // "5亿·出售", and "5" is the part passed with color_333333 and size 15.
                var tradeInfo = amount + "亿·${roundBean?.data?.tradeType}"
                holder.tvTradeInfo?.text = TextUtil.getSpannableText(tradeInfo, amount, R.color.color_333333, 15, mContext)
            }
            //求组跳转
            holder.itemView.setOnClickListener {
                // This listener is attached whether or not roundBean is set. With no roundBean,
                // the coordinates passed to getMapProjectUrl are null.
                switchWebViewActivity(HttpUrl.getMapProjectUrl(roundBean?.data?.longitude, roundBean?.data?.latitude))
            }
        } else if (holder is BetterViewHolder) {
            // Positions 0 and 2–5 share one holder type, so a recycled holder may arrive from
            // another section; each branch sets the layout manager, the child adapter, the data and
            // the visibility of the "more" link and the nearby block again.
            when (position) {
                //最新、办公、商业、酒店
                0 -> {
                    //最新待交易项目
                    holder.tvTitle?.text = "最新待交易项目"
                    holder.rvChild?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.rvChild?.adapter = holder.projectAdapter
                    holder.projectAdapter?.setData(bean.assetBeans)
                    holder.tvMore?.visibility = View.VISIBLE
                    holder.tvMore?.setOnClickListener { switchWebViewActivity(HttpUrl.H5_PROJECT_NOT) }
                    // Position 0 is the only section that shows the nearby block, and its click
                    // opens the URL from getMapUrl.
                    holder.rlSeekRound?.visibility = View.VISIBLE
                    holder.rlSeekRound?.setOnClickListener {
                        switchWebViewActivity(HttpUrl.getMapUrl())
                    }
                }
                // Sections 2, 3 and 4 differ only in their title and in the H5 address their
                // "more" link opens.
                2 -> {
                    //办公项目
                    holder.tvTitle?.text = "办公项目优选"
                    holder.rvChild?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.rlSeekRound?.visibility = View.GONE
                    holder.rvChild?.adapter = holder.projectAdapter
                    holder.projectAdapter?.setData(bean.assetBeans)
                    holder.tvMore?.visibility = View.VISIBLE
                    holder.tvMore?.setOnClickListener {
                        switchWebViewActivity(HttpUrl.H5_BANGONG)
                    }
                }
                3 -> {
                    //商业项目
                    holder.tvTitle?.text = "商业项目优选"
                    holder.rvChild?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.rlSeekRound?.visibility = View.GONE
                    holder.rvChild?.adapter = holder.projectAdapter
                    holder.projectAdapter?.setData(bean.assetBeans)
                    holder.tvMore?.visibility = View.VISIBLE
                    holder.tvMore?.setOnClickListener {
                        switchWebViewActivity(HttpUrl.H5_SHANGYE)
                    }
                }
                4 -> {
                    //酒店项目
                    holder.tvTitle?.text = "酒店项目优选"
                    holder.rvChild?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.rlSeekRound?.visibility = View.GONE
                    holder.rvChild?.adapter = holder.projectAdapter
                    holder.projectAdapter?.setData(bean.assetBeans)
                    holder.tvMore?.visibility = View.VISIBLE
                    holder.tvMore?.setOnClickListener {
                        switchWebViewActivity(HttpUrl.H5_JIUDIAN)
                    }
                }
            }
            when (position) {
                5 -> {
                    //投资攻略
                    if (null == reportBean?.data) return
                    holder.tvTitle?.text = "投资攻略"
                    holder.rvChild?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    holder.rlSeekRound?.visibility = View.GONE
                    holder.rvChild?.adapter = holder.investGuideAdapter
                    // The investment guide section has no "more" link, so the link is hidden here.
                    holder.tvMore?.visibility = View.GONE
                    holder.investGuideAdapter?.setData(reportBean?.data)
                }
            }


        }
    }

    /**
     * 投资攻略
     */
    fun setInvestGuide(data: ResultReport.DataBeanX?) {
        // This only stores the data. Unlike the other two setters it does not notify, so row 5
        // shows the data only the next time that row is bound.
        this.reportBean = data
    }

    /**
     * 求组
     */
    fun setRoundRemendData(bean: ResultRoundRecommend) {
        this.roundBean = bean
        // Notifies every row to rebind, including row 1, which reads roundBean during binding.
        this.notifyDataSetChanged()
    }

    fun setListBean(list: ArrayList<BusinessParentBean>?) {
        mList = list
        // Keeps the caller's list object itself. Later changes to that list reach the screen only
        // after another notify.
        this.notifyDataSetChanged()
    }

    /***
     * 启动 WebView
     */
    fun switchWebViewActivity(url: String) {
        // Passes the address under the extra key "url", then starts the activity from whatever
        // ActivityManager.FindActivity returns for mContext.
        var intent: Intent = Intent(mContext, WebViewActivity::class.java);
        intent.putExtra("url", url);
        ActivityManager.FindActivity(mContext).startActivity(intent);
    }

    /**
     * Each holder creates one ProjectAdapter and one InvestGuideAdapter once, and binding only
     * switches which of the two its child list shows, feeding it new data.
     */
    inner class BetterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var projectAdapter: ProjectAdapter? = null
        var investGuideAdapter: InvestGuideAdapter? = null
        var rvChild: RecyclerView? = null
        var tvMore: TextView? = null
        var tvTitle: TextView? = null
        var rlSeekRound: RelativeLayout? = null
        var tvName: TextView? = null
        var tvPlace: TextView? = null
        var tvTradeInfo: TextView? = null

        init {
            projectAdapter = ProjectAdapter(view.context)
            investGuideAdapter = InvestGuideAdapter(view.context)
            rvChild = view.findViewById(R.id.rv_child)
            tvMore = view.findViewById(R.id.tv_more)
            tvTitle = view.findViewById(R.id.tv_title)
            rlSeekRound = view.findViewById(R.id.rl_seek_round)
            tvName = view.findViewById(R.id.tv_name)
            tvPlace = view.findViewById(R.id.tv_place)
            tvTradeInfo = view.findViewById(R.id.tv_trade_info)
        }
    }

    /**
     * Views of one recommended asset row, looked up once when the holder is created so that
     * binding does no view lookups.
     */
    inner class RecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var llTitle: LinearLayout? = null
        var ivImage: ImageView? = null
        var tvLocation: TextView? = null
        var tvBusinessType: TextView? = null
        var tvTradeType: TextView? = null
        var tvAmount: TextView? = null
        var labelBusiness: LabelLayout? = null
        var labelAdvantage: LabelLayout? = null
        var newIcon: ImageView? = null
        var tvTypeName: TextView? = null
        var star: RatingBar? = null

        init {
            llTitle = view.findViewById(R.id.ll_title)
            ivImage = view.findViewById(R.id.iv_image)
            tvLocation = view.findViewById(R.id.tv_location)
            tvBusinessType = view.findViewById(R.id.tv_business_type)
            tvTradeType = view.findViewById(R.id.tv_trade_type)
            tvAmount = view.findViewById(R.id.tv_trade_amount)
            labelBusiness = view.findViewById(R.id.label_business)
            labelAdvantage = view.findViewById(R.id.label_advantage)
            newIcon = view.findViewById(R.id.new_icon)
            tvTypeName = view.findViewById(R.id.tv_type_name)
            star = view.findViewById(R.id.star)
        }
    }

    inner class SeekRoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView?
        var tvLocation: TextView?
        var tvTradeInfo: TextView?

        init {
            tvName = view.findViewById(R.id.tv_name)
            // The location field is bound to the tv_place view of business_seek_round_item.
            tvLocation = view.findViewById(R.id.tv_place)
            tvTradeInfo = view.findViewById(R.id.tv_trade_info)
        }
    }
}

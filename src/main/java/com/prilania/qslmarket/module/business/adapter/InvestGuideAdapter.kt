/*
 * RecyclerView adapter for the investment-guide list. Each row shows a report title over one of
 * three bundled images drawn blurred, and tapping the row opens the report's detail page in the
 * web view. The row count is capped at three, so every position has a matching image.
 */
package com.prilania.qslmarket.module.business.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.BaseRVAdapter
import com.prilania.qslmarket.base.BaseRVViewHolder
import com.prilania.qslmarket.common.glide.GlideHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.module.news.bean.ResultReport

/**
 * 投资攻略适配器
 */
class InvestGuideAdapter(mContext: Context?) : BaseRVAdapter<ResultReport.DataBeanX.DataBean>(mContext) {

    /**
     * Indexed by row position; getItemCount keeps positions within 0..2, so each row gets its own
     * image.
     */
    private val images = arrayListOf(
            R.mipmap.report_1,
            R.mipmap.report_2,
            R.mipmap.report_3)


    init {
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(
                R.layout.investment_strategy_item, null)
        return BaseRVViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {

        GlideHelper.getInstance().showBlurImage(mContext,
                images[position], holder.getView<ImageView>(R.id.iv_image))

        holder.getView<TextView>(R.id.tv_title).text = mDatas[position].title
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The detail URL is the fixed prefix with the report id appended directly.
                switchWebViewActivity(HttpUrl.H5_TRADE_REPORT_DETAIL + mDatas[position].id)
            }
        })
    }

    override fun getItemCount(): Int {
        if (mDatas == null) {
            return 0
        } else {
            // Five reports give 3 rows and two reports give 2 rows; a null list gives 0.
            if (mDatas!!.size >= 3) {
                return 3
            } else {
                return mDatas!!.size
            }
        }
    }
}

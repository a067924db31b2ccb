/*
 * Shows at most three hot reports, each with a title and a blurred local picture chosen by row
 * position. Rows are capped at three so every position indexes one of the three images. Tapping a
 * row passes the report detail address plus the report id to switchWebViewActivity.
 */
package com.prilania.qslmarket.module.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.BaseRVAdapter
import com.prilania.qslmarket.base.BaseRVViewHolder
import com.prilania.qslmarket.common.glide.GlideHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.module.news.bean.ResultReport

class HotReportRVAdapter(context: Context) : BaseRVAdapter<ResultReport.DataBeanX.DataBean>(context) {

    /**
     * Row 0 uses the first picture, row 1 the second and row 2 the third. The length of this list
     * must match the row cap in getItemCount.
     */
    private val images = arrayListOf(R.mipmap.report_1, R.mipmap.report_2, R.mipmap.report_3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.investment_strategy_item, null)
        return BaseRVViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Five reports give 3 rows, two reports give 2, and a null list gives 0.
        return if (mDatas == null) 0 else if (mDatas.size >= 3) 3 else mDatas.size
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {

        GlideHelper.getInstance().showBlurImage(mContext, images[position], holder.getView<ImageView>(R.id.iv_image))
        holder.getView<TextView>(R.id.tv_title).setText(mDatas[position].title)
        holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_TRADE_REPORT_DETAIL + mDatas[position].id) }
    }
}

/*
 * Lists up to three recent reports using the same row layout as the hot topic list: title,
 * formatted creation time, remote picture and popularity label. Only the tap target differs, built
 * from the report detail address and the report id. getItemCount caps the rows at three.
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
import com.prilania.qslmarket.common.utils.TimeFormatUtil
import com.prilania.qslmarket.module.news.bean.ResultReport

class NewerReportRVAdapter(context: Context) : BaseRVAdapter<ResultReport.DataBeanX.DataBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.news_hot_topic_item, null)
        return BaseRVViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        // Row position maps straight onto the held list, so the first three reports are the ones
        // shown.
        val bean = mDatas[position]
        holder.getView<TextView>(R.id.tv_news_desc).text = bean.title
        holder.getView<TextView>(R.id.tv_time).text = TimeFormatUtil.formatYMDHM(bean.created_at)
        GlideHelper.getInstance().showImage(mContext, bean.pic, holder.getView<ImageView>(R.id.iv_news_image))
        holder.getView<TextView>(R.id.tv_hot).text = "热度：" + bean.hot

        // The trade report detail prefix gets the bound report's id appended, and the result is
        // handed to switchWebViewActivity.
        holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_TRADE_REPORT_DETAIL + bean.id) }
    }

    override fun getItemCount(): Int {
        return if (mDatas == null) 0 else if (mDatas.size >= 3) 3 else mDatas.size
    }
}

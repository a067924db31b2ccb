/*
 * Lists up to three hot news items, each with a title, a formatted creation time, a remote picture
 * and a popularity label. onBindViewHolder reads the item at the row position from the inherited
 * mDatas. getItemCount caps the rows at three even when more items are held.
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
import com.prilania.qslmarket.module.news.bean.ResultNewNews

class HotTopicRVAdapter(context: Context) : BaseRVAdapter<ResultNewNews.DataBeanX.DataBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.news_hot_topic_item, null)
        return BaseRVViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        // The click listener captures this bean, so the info detail address is built from the id
        // of the item bound to this row.
        val bean = mDatas[position]
        holder.getView<TextView>(R.id.tv_news_desc).text = bean.title
        holder.getView<TextView>(R.id.tv_time).text = TimeFormatUtil.formatYMDHM(bean.created_at)
        GlideHelper.getInstance().showImage(mContext, bean.pic, holder.getView<ImageView>(R.id.iv_news_image))
        // The label is a fixed prefix followed by the hot value.
        holder.getView<TextView>(R.id.tv_hot).text = "热度：" + bean.hot
        holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_INFO_DETAIL + bean.id) }
    }

    override fun getItemCount(): Int {
        // Seven items show 3 rows, one item shows 1 row, and a null list shows 0.
        return if (mDatas == null) 0 else if (mDatas.size >= 3) 3 else mDatas.size
    }
}

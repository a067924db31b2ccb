/*
 * Lists plans in a recycler view, each row showing a remote picture and a title. A tap passes the
 * plan detail address plus the plan id to switchWebViewActivity. Unlike the other news adapters
 * here, it does not override getItemCount, so it sets no row cap of its own.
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
import com.prilania.qslmarket.module.news.bean.ResultPlan

class PlanRVAdapter(context: Context) : BaseRVAdapter<ResultPlan.DataBeanX.DataBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.news_plan_item, null)
        return BaseRVViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        // Each bind looks up the item at the row position, so the listener below keeps the id of
        // the plan shown in this row.
        val bean = mDatas[position]
        GlideHelper.getInstance().showImage(mContext, bean.pic, holder.getView<ImageView>(R.id.iv_image))
        holder.getView<TextView>(R.id.tv_plan_desc).text = bean.title
        holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_PLAN_DETAIL + bean.id) }
    }
}

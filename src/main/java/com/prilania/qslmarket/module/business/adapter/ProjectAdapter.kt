/*
 * Fills each row of a RecyclerView list of recommended assets, taken by position from the
 * inherited mDatas. onCreateViewHolder inflates business_child_project_item, and onBindViewHolder
 * copies the asset's texts, star rating, price, picture and new flag into that row's views. It
 * then makes a tap call switchWebViewActivity with the project detail address followed by the
 * asset id.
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
import com.prilania.qslmarket.common.utils.DecimalsFormatUtil
import com.prilania.qslmarket.common.utils.TextUtil
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset
import com.hedgehog.ratingbar.RatingBar

class ProjectAdapter(mContext: Context?) : BaseRVAdapter<ResultRecommendAsset.DataBean.AssetBean>(mContext) {
    init {
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        return BaseRVViewHolder(LayoutInflater.from(mContext).inflate(R.layout.business_child_project_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        val item = mDatas[position]
        holder.getView<TextView>(R.id.tv_trade_type).text = item.transType
        holder.getView<TextView>(R.id.tv_location).text = item.area
        holder.getView<TextView>(R.id.tv_business_type).text = item.assetName
        holder.getView<RatingBar>(R.id.star).setStar(item.star.toFloat())
        holder.getView<TextView>(R.id.type_name).text = item.typeName
        val avgPriceStr = DecimalsFormatUtil.formatAmount(item.price)
        // The unit goes after the formatted amount, so "1200" and "万" give "1200万". The amount is
        // also passed alone, so it can be styled apart from the unit with the given color and size
        // 18.
        val price = avgPriceStr + item.priceUnit
        holder.getView<TextView>(R.id.tv_trade_amount).text = TextUtil.getSpannableText(price, avgPriceStr, R.color.color_e13628, 18, mContext)
        GlideHelper.getInstance().showImage(mContext, item.picUrl, holder.getView<ImageView>(R.id.iv_image))
        // Both branches set visibility because rows are reused, and a reused row would otherwise
        // keep the previous item's icon. INVISIBLE keeps the icon's space, so the row layout does
        // not shift.
        if (item.isNew) {
            holder.getView<ImageView>(R.id.new_icon).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.new_icon).visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener { switchWebViewActivity(HttpUrl.H5_PROJECT_DETAIL + item.id) }
    }
}

/*
 * Binds ranking entries to rows of rank_board_item: each row shows a rank marker chosen by its
 * position, an avatar, a title and an optional amount with its unit. The marker depends only on
 * the adapter position, not on any field of the bean, so the list must already be in rank order.
 */
package com.prilania.qslmarket.module.rankboard.adapter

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
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList.ResultBean.DataBean

/**
 * 排行
 */
class RankRVAdapter(context: Context) : BaseRVAdapter<DataBean>(context) {

    /**
     * The holder is built from rank_board_item; the IDs looked up in binding must all exist in
     * that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        return BaseRVViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rank_board_item, null))
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        // The position must lie within mDatas, and the same position also decides the rank marker
        // below.
        val bean: DataBean = mDatas[position]
        //名次展示
        when (position) {
            // The top three positions show a medal image. The number text is set INVISIBLE rather
            // than GONE, so it still keeps its space in the row.
            0 -> {
                holder.getView<ImageView>(R.id.iv_rank_icon).setImageResource(R.mipmap.board_1st)
                holder.getView<ImageView>(R.id.iv_rank_icon).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank_num).visibility = View.INVISIBLE
            }
            1 -> {
                holder.getView<ImageView>(R.id.iv_rank_icon).setImageResource(R.mipmap.board_2nd)
                holder.getView<ImageView>(R.id.iv_rank_icon).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank_num).visibility = View.INVISIBLE
            }
            2 -> {
                holder.getView<TextView>(R.id.tv_rank_num).visibility = View.INVISIBLE
                holder.getView<ImageView>(R.id.iv_rank_icon).setImageResource(R.mipmap.board_3rd)
                holder.getView<ImageView>(R.id.iv_rank_icon).visibility = View.VISIBLE
            }
            else -> {
                // Every branch sets both views' visibility, so a recycled row never keeps a stale
                // medal or number. Position 3 shows "4", because the text is position + 1.
                holder.getView<ImageView>(R.id.iv_rank_icon).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_rank_num).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank_num).text = "${position + 1}"
            }
        }

        // The avatar URL is passed to GlideHelper for loading into iv_icon.
        GlideHelper.getInstance().showImage(mContext, bean.avatar, holder.getView<ImageView>(R.id.iv_icon))
        holder.getView<TextView>(R.id.tv_name).text = bean.title
        // The amount and its unit label are shown only when the bean carries a value; a recycled
        // row is cleared otherwise.
        if (bean.value != null) {
            holder.getView<TextView>(R.id.tv_money).text = bean.value
            holder.getView<TextView>(R.id.tv_unit).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_money).text = null
            holder.getView<TextView>(R.id.tv_unit).visibility = View.GONE
        }

    }


}

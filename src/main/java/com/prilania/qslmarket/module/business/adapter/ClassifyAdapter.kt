/*
 * Pager adapter that builds one page per asset summary. Each page shows the asset's name plus its
 * total count, amount and area, each followed by its unit. setData replaces the backing list and
 * notifies the pager, and getView reads from that list by position.
 */
package com.prilania.qslmarket.module.business.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.BasicPagerAdapter
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect

class ClassifyAdapter(context: Context?) : BasicPagerAdapter(context) {
    protected var mDatas: MutableList<ResultAssetCollect.DataBean>? = null

    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
        var convertView = convertView
        // Inflates only when no view is passed in; a supplied view is reused, and all four texts
        // on it are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.bussiness_classify_item, null)
        }
        val bean = mDatas!![position]

        ViewHolder.get<TextView>(convertView, R.id.tv_business_type).text = bean.assetName
        // The number's text is joined straight to its unit with no space, so a total of 12 with
        // unit "m" shows as "12m".
        ViewHolder.get<TextView>(convertView, R.id.tv_trade_count).text = bean.totalNum
                .toString() + bean.numUnit
        ViewHolder.get<TextView>(convertView, R.id.tv_trade_amount).text = bean.totalMoney
                .toString() + bean.moneyUnit
        ViewHolder.get<TextView>(convertView, R.id.tv_trade_area).text = bean.totalArea
                .toString() + bean.areaUnit
        return convertView
    }

    override fun getCount(): Int {
        return if (mDatas == null) 0 else mDatas!!.size
    }

    fun setData(set: List<ResultAssetCollect.DataBean>?) {
        // A null list leaves the current pages untouched; otherwise the old items are cleared
        // before the new ones are copied in.
        if (set == null) return
        if (mDatas == null) mDatas = ArrayList()
        if (mDatas != null) mDatas!!.clear()
        if (mDatas != null) mDatas!!.addAll(set)
        notifyDataSetChanged()
    }
}

/*
 * Feeds a pager with asset categories, each showing a type name and a count with a unit character
 * appended. Data enters only through setData, which refills the held list and calls
 * notifyDataSetChanged; getCount and getView then read that same list.
 */
package com.prilania.qslmarket.module.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.BasicPagerAdapter
import com.prilania.qslmarket.module.news.bean.ResultAssetCategroy

class AssetCategroyAdapter(context: Context) :BasicPagerAdapter(context) {
    /**
     * Stays null until the first non-null setData call, and getCount reports zero items until
     * then, so getView is not asked for a position.
     */
    protected var mDatas: MutableList<ResultAssetCategroy.DataBean>? = null

    override fun getCount(): Int {
        return if (mDatas == null) 0 else mDatas!!.size
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
        var convertView: View? = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.asset_type_item, null)
        }
        val bean = mDatas!![position]

        ViewHolder.get<TextView>(convertView, R.id.tv_asset_type).text = bean.typeName
        ViewHolder.get<TextView>(convertView, R.id.tv_asset_count).text = bean.num.toString() + "个"

        return convertView
    }

    /**
     * A null argument is ignored and the current items stay on screen. Otherwise the items are
     * copied into the adapter's own list, so an empty list clears the pager.
     */
    fun setData(set: List<ResultAssetCategroy.DataBean>?) {
        if (set == null) return
        if (mDatas == null) {
            mDatas = ArrayList()
        }
        mDatas?.clear()
        mDatas?.addAll(set)

        notifyDataSetChanged()
    }

}

/*
 * RecyclerView adapter for the user's asset cards. fragmnetTag picks the row layout, and tag 1
 * also wires each card's publish button to its publishing page. Each bind fills in the image,
 * labels, location, names, rating, a styled price and the new badge, and a tap on the card opens
 * the project's detail page. getHight estimates the list height from the last inflated row, so the
 * hosting fragment can resize its pager after layout.
 */
package com.prilania.qslmarket.module.business.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.prilania.qslmarket.R
import com.prilania.qslmarket.base.BaseRVAdapter
import com.prilania.qslmarket.base.BaseRVViewHolder
import com.prilania.qslmarket.common.glide.GlideHelper
import com.prilania.qslmarket.common.net.HttpUrl
import com.prilania.qslmarket.common.utils.DecimalsFormatUtil
import com.prilania.qslmarket.common.utils.TextUtil
import com.prilania.qslmarket.common.widget.label.LabelLayout
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset
import com.hedgehog.ratingbar.RatingBar

class MyAssetAdapter(mContext: Context?,var fragmnetTag:Int) : BaseRVAdapter<ResultGetMyAsset.DataBean.ContentBean>(mContext) {

    /**
     * Holds the most recently inflated row; getHight uses its height as the height of every row.
     */
    var itemView : View?=null

    init {
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVViewHolder {
        // Inflated with the parent and attachToRoot set to false, so the row gets its layout
        // params without being added yet.
        itemView = if(fragmnetTag==1){
         LayoutInflater.from(mContext).inflate(R.layout.my_asset_item2, parent,false)
        }else{
         LayoutInflater.from(mContext).inflate(R.layout.my_asset_item, parent,false)
        }
        return BaseRVViewHolder(itemView!!)
    }

    override fun onBindViewHolder(holder: BaseRVViewHolder, position: Int) {
        var bean = mDatas[position]

        GlideHelper.getInstance().showImage(mContext, bean.picUrl, holder.getView<ImageView>(R.id.iv_image))


        holder.getView<LabelLayout>(R.id.label_advantage).setTextViewLabels(bean.labels)
        holder.getView<LabelLayout>(R.id.label_business).setTextViewLabels(bean.type)
        var tvLocation = holder.getView<TextView>(R.id.tv_location)
        // City and region are joined with a middle dot, so city A and region B give "A·B".
        tvLocation.text = "${bean.city}·${bean.region}"
        var tvBusinessType = holder.getView<TextView>(R.id.tv_business_type)
        tvBusinessType.text = bean.assetName
        var tvTradeType = holder.getView<TextView>(R.id.tv_trade_type)
        tvTradeType.text = bean.transType
        var star = holder.getView<RatingBar>(R.id.star)
        star?.setStar(bean.star)

        val tvTypeName = holder.getView<TextView>(R.id.tv_type_name)
        tvTypeName.text = bean.typeName

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Appends the id and a type=self query, so id 42 gives the prefix followed by
                // "42?type=self".
                switchWebViewActivity(HttpUrl.H5_PROJECT_DETAIL + "${bean.id}?type=self")
            }
        })

        val price = DecimalsFormatUtil.formatAmount(bean.price)

        // The unit follows the formatted price with no space; only the price part is passed for
        // styling in color_e13628 at 20.
        val tradeAmount = "$price${bean.priceUnit}"
        val tvTradeAmount = holder.getView<TextView>(R.id.tv_trade_amount)
        tvTradeAmount?.let {
            val spannable = TextUtil.getSpannableText(tradeAmount, price, R.color.color_e13628,
                    20, mContext)
            tvTradeAmount.text = spannable!!
        }
        // Both branches set the visibility, so a recycled row never keeps the badge of its
        // previous item; INVISIBLE keeps the badge's space in the layout.
        if (bean.isNew) {
            holder.getView<ImageView>(R.id.new_icon)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            holder.getView<ImageView>(R.id.new_icon)?.let {
                it.visibility = View.INVISIBLE
            }
        }

        // Only tag 1 gets a publish handler, and its page path is the base URL plus "/publishing/"
        // and the id.
        if (fragmnetTag==1){//发布中
            holder.getView<Button>(R.id.button_publish)?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        switchWebViewActivity(HttpUrl.H5_BASE_URL+"/publishing/${bean.id}")
                    }
                })
            }
        }


    }

    fun getHight() : Int{
        if(itemView==null){
            return 0
        }
        // Row height times item count plus 100, so rows of 150 px with 4 items give 700; the
        // method returns 0 before any row has been inflated.
        return itemView!!.height*mDatas.size+100

    }
}

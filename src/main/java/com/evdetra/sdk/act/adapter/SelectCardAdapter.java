/*
 * Lists the bound cards for choosing one. Each row shows the bank icon, name and tail number,
 * ticks the card whose id equals selectCardId, and greys the card whose tool code equals the
 * adapter's toolCode. Both values are plain fields read in getView, and neither setter refreshes
 * the list, so a change shows only when rows are next drawn. Each row sets both the tick and the
 * grey overlay, so a recycled row never keeps the previous card's state.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

public class SelectCardAdapter extends BaseEvdeTraAdapter<Card> {

	private Context context;
	/**
	 * -1 is the starting value, so a card is ticked only after setSelectCardId gives its id.
	 */
	private int selectCardId = -1;
	/**
	 * Defaults to quickPay, so until setToolCode is called, quickPay cards are greyed.
	 */
	private String toolCode = "quickPay";

	public SelectCardAdapter(Context context, List<Card> datas) {
		super(context);
		this.context = context;
		add(datas);
	}

	public void setSelectCardId(int selectCardId) {
		this.selectCardId = selectCardId;
	}

	/** 设置toolCode,如果和当前Card的toolCode相同,那么灰掉这一行 */
	public void setToolCode(String toolCode) {
		this.toolCode = toolCode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evdetra_item_select_card, parent, false);
		}

		ImageView iconImage = ViewHolder.get(convertView, R.id.iv_select_card_icon);
		TextView cardName = ViewHolder.get(convertView, R.id.tv_select_card_name);
		TextView cardNum = ViewHolder.get(convertView, R.id.tv_select_card_num);
		ImageView selectCard = ViewHolder.get(convertView, R.id.iv_card_selected);
		View visibleView = ViewHolder.get(convertView, R.id.v_select_card_visible);
		Card data = getItem(position);
		if (data != null) {
			AssetsUtil.setBankImageView(context, iconImage, data.getBankCode());

			// 如果是ID和选中的ID相同,那么就打上一个标志
			if (data.getId() == selectCardId) {
				selectCard.setVisibility(View.VISIBLE);
			}
			else {
				selectCard.setVisibility(View.GONE);
			}
			cardName.setText(data.getBankName());
			cardNum.setText(context.getString(R.string.eju_card_tail_number) + StringUtils.formatCardNumber(data.getCardNum()));

			// 如果相同,那么就置灰
			if (toolCode.equals(data.getToolCode())) {
				visibleView.setVisibility(View.VISIBLE);
			}
			else {
				visibleView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}

/*
 * Lists card brands, each with its bank name and icon, and ticks the row whose id equals
 * selectBankId. The selection lives in a plain field read during getView, so setSelectBankId shows
 * only when rows are next drawn. A reused row has its tick visibility set again, so it never keeps
 * the earlier brand's mark.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.utils.AssetsUtil;

import java.util.List;

public class SelectCardTypeAdapter extends BaseEvdeTraAdapter<Brand> {

	private Context context;
	/**
	 * -1 is the starting value, so no brand is ticked until setSelectBankId is called.
	 */
	private int selectBankId = -1;

	public SelectCardTypeAdapter(Context context, List<Brand> datas) {
		super(context);
		this.context = context;
		add(datas);
	}

	public void setSelectBankId(int selectBankId) {
		this.selectBankId = selectBankId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evdetra_item_select_card_type, parent, false);
		}

		ImageView bankIcon = ViewHolder.get(convertView, R.id.iv_select_card_type_icon);
		TextView bankName = ViewHolder.get(convertView, R.id.tv_select_card_type_name);
		ImageView selectImage = ViewHolder.get(convertView, R.id.iv_card_type_selected);
		Brand data = getItem(position);
		if (data != null) {
			bankName.setText(data.getBankName());
			AssetsUtil.setBankImageView(context, bankIcon, data.getBankCode());
			// 如果是ID和选中的ID相同,那么就打上一个标志
			if (data.getId() == selectBankId) {
				selectImage.setVisibility(View.VISIBLE);
			}
			else {
				selectImage.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}

package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.Brand;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

/**
 * 关于银行卡绑定列表Item的适配器
 */
public class CardAdapter extends BaseEvdeTraAdapter<Card> {

	private Context context;

	public CardAdapter(Context context, List<Card> datas) {
		super(context);
		this.context = context;
		add(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evdetra_item_card, parent, false);
		}

		RelativeLayout layout = ViewHolder.get(convertView, R.id.bank_card_layout);
		ImageView iv = ViewHolder.get(convertView, R.id.bank_card_icon);
		TextView tvBankName = ViewHolder.get(convertView, R.id.bank_card_name);
		TextView tvBankType = ViewHolder.get(convertView, R.id.bank_card_type);
		TextView tvCardNum = ViewHolder.get(convertView, R.id.bank_card_num);
		TextView bankcarduse = ViewHolder.get(convertView, R.id.bank_card_use);

		Card data = getItem(position);

		// Row colours cycle white, yellow, blue. Positions 0, 3, 6 are white; positions 1, 4, 7
		// are yellow ((p+2)%3==0); positions 2, 5, 8 are blue.
		if (position % 3 == 0) { // 设置白色
			layout.setBackgroundResource(R.drawable.evdetra_card_style_white);
		}
		if ((position + 2) % 3 == 0) { // 设置黄色
			layout.setBackgroundResource(R.drawable.evdetra_card_style_yellow);
		}
		if ((position + 1) % 3 == 0) { // 设置蓝色
			layout.setBackgroundResource(R.drawable.evdetra_card_style_blue);
		}

		AssetsUtil.setBankImageView(context, iv, data.getBankCode());
		tvBankName.setText(data.getBankName());
		// Only debit cards show a type text; other categories clear the text of a reused row.
		tvBankType.setText("");
		if ("debit".equals(data.getCategoryCode())) {
			tvBankType.setText("储蓄卡");
		}
		List<Brand> brands = data.getBrands();
		tvCardNum.setText(StringUtils.cardNumberReplaceWithStar(data.getCardNum()));

		// Two brands show as quick pay, and as withdraw too when the card supports it. One brand
		// is labelled by its tool code. Any other count leaves the label empty.
		bankcarduse.setText("");
		if (brands.size() == 2) {
			if (data.isSupportWithdraw()) {
				bankcarduse.setText("快捷卡/提现卡");
			}
			else {
				bankcarduse.setText("快捷卡");
			}
		}
		else {
			if (brands.size() == 1) {
				if ("quickPay".equals(brands.get(0).getToolCode())) {
					bankcarduse.setText("快捷卡");
				}
				else if ("withdraw2card".equals(brands.get(0).getToolCode())) {
					if (data.isSupportWithdraw()) {
						bankcarduse.setText("提现卡");
					}
				}
			}
		}

		return convertView;
	}

}

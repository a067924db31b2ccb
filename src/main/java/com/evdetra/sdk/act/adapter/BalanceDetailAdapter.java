/*
 * Fills one list row per balance flow entry with its formatted time, amount, description and the
 * balance after it, prefixed with 余额. A row the list hands back is reused, its views are found
 * through ViewHolder.get, and every field is set again, so no text from an earlier entry is left
 * behind.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.ResultFlows;
import com.evdetra.sdk.utils.StringUtils;

import java.util.List;

public class BalanceDetailAdapter extends BaseEvdeTraAdapter<ResultFlows.Flow> {

	private Context context;

	public BalanceDetailAdapter(Context context, List<ResultFlows.Flow> datas) {
		super(context);
		this.context = context;
		add(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list has none to recycle.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evdetra_balance_detail_item, parent, false);
		}

		TextView tvTime = ViewHolder.get(convertView, R.id.tv_balance_detail_time);
		TextView tvMoney = ViewHolder.get(convertView, R.id.tv_balance_detail_money);
		TextView tvType = ViewHolder.get(convertView, R.id.tv_balance_detail_type);
		TextView tvBalance = ViewHolder.get(convertView, R.id.tv_balance_detail_balance);

		ResultFlows.Flow detail = getItem(position);

		tvTime.setText(StringUtils.formatDate(detail.getTime()));
		tvMoney.setText(detail.getAmount() + "");
		tvType.setText(detail.getDescribe());
		tvMoney.setText(detail.getAmount() + "");
		tvBalance.setText("余额" + detail.getBalance());

		return convertView;
	}

}

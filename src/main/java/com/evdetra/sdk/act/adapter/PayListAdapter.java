/*
 * Renders the payment choices: account balance, bound cards, third-party tools and a bind-new-card
 * row, with a checkbox on the selected one. getItemViewType sorts each bean by its type string or
 * its Tool code into three row kinds. getView inflates the layout for that kind and fills it,
 * writing the bean's enable flag from the pay amount, the balance or the tool's brand as it does
 * so. checkIndex marks the chosen row, but a row is ticked only while it is enabled. Because
 * enable is written while drawing, setCheckIndex reads the flag from the last time that row was
 * rendered.
 */
package com.evdetra.sdk.act.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseEvdeTraAdapter;
import com.evdetra.sdk.model.BasePayToolBean;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.Tool;
import com.evdetra.sdk.utils.AssetsUtil;
import com.evdetra.sdk.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class PayListAdapter extends BaseEvdeTraAdapter<BasePayToolBean> {

	private Context context;
	private View convertViewContent; // 含有内容的
	private View convertViewNoContent;// 没内容的
	/**
	 * Position of the selected row, starting at the first row.
	 */
	private int checkIndex = 0;
	/**
	 * Amount to pay, compared against the balance and against 1 for CMB cards.
	 */
	private Double payAmount;
	/**
	 * Row kinds: 1 is balance or card, 3 is the quickPay tool and 2 is any other tool. Kinds 1 and
	 * 2 share the content layout.
	 */
	private static final int Type_HaveContent = 1;
	private static final int Type_NoContent = 2;
	private static final int Type_Content = 3;

	public PayListAdapter(Context context, List<BasePayToolBean> list, Double payAmount) {
		super(context);
		this.context = context;
		this.payAmount = payAmount;
		add(list);
	};

	/** 设置哪个默认选中 */
	public void setInitCheck(int index) {
		// Unlike setCheckIndex, this neither checks enable nor refreshes the list, so it shows on
		// the next draw.
		checkIndex = index;
	}

	@Override
	public int getViewTypeCount() {
		// Four types are declared while only 1 to 3 are returned; the list only needs the count to
		// be above the highest type.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {

		BasePayToolBean data = getItem(position);
		// Balance and card beans carry a BigDecimal or a Card in getData. Other beans carry a
		// Tool, which is tested with instanceof before its code is read.
		if (data != null && ("pay_balance_param".equals(data.getType()) || "pay_card_param".equals(data.getType()))) {
			// 返回含有正文
			return Type_HaveContent;
		}
		else if (data.getData() instanceof Tool && ((Tool) data.getData()).getCode().equals("quickPay")) {
			return Type_Content;
		}
		else {
			return Type_NoContent;
		}
	}

	/**
	 * Returns false and keeps the old selection for a null or disabled row. For example, a balance
	 * row disabled because 100 is over a balance of 50 returns false. Otherwise it stores the
	 * index and redraws so the previous box clears.
	 */
	public boolean setCheckIndex(int index) {

		BasePayToolBean data = getItem(index);
		if (data == null || !data.isEnable()) { // 为null，或者是不可用
			return false;
		}
		checkIndex = index;
		notifyDataSetChanged();
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a fresh layout instead of reusing convertView. The chosen view is
		// also stored in convertViewContent or convertViewNoContent.
		switch (getItemViewType(position)) {
		case Type_HaveContent:
			convertViewContent = mInflater.inflate(R.layout.evdetra_item_pay_list_content, parent, false);
			convertView = convertViewContent;
			break;

		case Type_NoContent:
			convertViewContent = mInflater.inflate(R.layout.evdetra_item_pay_list_content, parent, false);
			convertView = convertViewContent;
			break;

		case Type_Content:
			convertViewNoContent = mInflater.inflate(R.layout.evdetra_item_pay_list, parent, false);
			convertView = convertViewNoContent;
			break;
		}

		TextView tvbalancepay = ViewHolder.get(convertView, R.id.tv_balance_pay);
		ImageView ivba = ViewHolder.get(convertView, R.id.iv_money);
		CheckBox box = ViewHolder.get(convertView, R.id.chk_select);
		View visibleView = ViewHolder.get(convertView, R.id.v_select_card_visible);
		TextView tvBalance = ViewHolder.get(convertView, R.id.tv_balance);

		BasePayToolBean basedata = getItem(position);
		if (basedata == null || convertView == null) {
			return convertView;
		}
		switch (getItemViewType(position)) {
		// 返回包含正文和尾部的Item(只有余额支付和卡片支付)
		case Type_HaveContent:
			if ("pay_balance_param".equals(basedata.getType())) {
				// A null balance leaves the row unfilled and its enable flag as it was.
				BigDecimal balance = ((BigDecimal) basedata.getData());
				if (balance != null) {
					ivba.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_money));
					tvBalance.setText(context.getString(R.string.eju_account_balance) + "¥" + balance.setScale(2, BigDecimal.ROUND_DOWN));
					// Balance pay is disabled when the amount to pay is more than the account
					// balance. The balance is shown cut to 2 decimals with ROUND_DOWN, 12.349 as
					// 12.34, but compared uncut.
					if (payAmount > balance.doubleValue()) {
						basedata.setEnable(false);
					}
					else {
						basedata.setEnable(true);
					}
					tvbalancepay.setText(context.getString(R.string.eju_balance_pay));
				}
			}
			else {// 是卡
				Card card = ((Card) basedata.getData());

				if (card != null) {
					AssetsUtil.setBankImageView(context, ivba, card.getBankCode());
					tvbalancepay.setText(card.getBankName() + "(尾号" + StringUtils.formatCardNumber(card.getCardNum()) + ")");
						// 如果是招商银行，则对于每笔支付金额需要大于1元
						if (card.getBankCode().equals("CMB")) {
							// An amount of 1 or less disables a CMB card, so 1.00 disables it. At
							// 1.01 the flag is left as it was and the limit line is shown.
							if (payAmount <= 1) {
								basedata.setEnable(false);
								tvBalance.setText("招行银行卡单笔支付金额需大于1元!");
							}
							else {
								if (card.getOnceLimit() != null) {
									// The limit is shown as ¥, the value and 万, so a onceLimit of
									// 5 reads ¥5万. A null limit reads 无限额.
									tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");
								}
								else {
									tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "无限额");
								}
							}
						}
						else {
							if (card.getOnceLimit() != null) {
								tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + card.getOnceLimit() + "万");
							}
							else {
								tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "无限额");
							}
						}

				}
			}
			break;
		case Type_NoContent:// 返回不包含尾部的Item（含正文的）
			// Every tool branch here reads brands.get(0), so these tools need at least one brand.
			Tool tool = ((Tool) basedata.getData());
			if (tool != null) {
				Bitmap bm = null;
				// Both Alipay codes share one icon and label.
				if (tool.getCode().equals("alipaySDKPay") || tool.getCode().equals("alipayBarcodePay")) {
					bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_alipay);
					tvbalancepay.setText("支付宝支付");
					if (tool.getBrands().get(0).getOnceLimit() != null) {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + tool.getBrands().get(0).getOnceLimit() + "万");
					}
					else {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "无限额");
					}
				}
				else if (tool.getCode().equals("weixinSDKPay")) {
					bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
					tvbalancepay.setText("微信支付");
					if (tool.getBrands().get(0).getOnceLimit() != null) {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + tool.getBrands().get(0).getOnceLimit() + "万");
					}
					else {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "无限额");
					}
				}
				else if (tool.getCode().equals("weixinBarcodePay")) {
					bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_weixi_pay);
					tvbalancepay.setText("微信扫码支付");
					if (tool.getBrands().get(0).getOnceLimit() != null) {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "¥" + tool.getBrands().get(0).getOnceLimit() + "万");
					}
					else {
						tvBalance.setText(context.getText(R.string.eju_card_sign_use_limit) + "无限额");
					}
				}
				else if (tool.getCode().equals("offlinePay")) {
					bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_offline_pay_icon);
					tvbalancepay.setText(tool.getName());
					tvBalance.setText("银行转账 网银转账");
				}

				// A code outside the listed ones keeps the image the layout was inflated with.
				if (bm != null) {
					ivba.setImageBitmap(bm);
				}

				// Enable comes from the first brand for every tool of this kind, including codes
				// matched by no branch above.
				basedata.setEnable(tool.getBrands().get(0).isEnable());
			}
			break;
		case Type_Content: // 无正文
			Tool data = ((Tool) basedata.getData());
			// getItemViewType gives this kind only for quickPay, so this check always passes here.
			if (data.getCode().equals("quickPay")) {
				Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.evdetra_new_card_pay);
				tvbalancepay.setText("绑定新卡支付");
				if (bm != null) {
					ivba.setImageBitmap(bm);
				}
			}
			break;

		default:
			break;
		}
		// The grey overlay covers rows whose enable flag, as last written, is false.
		if (basedata.isEnable()) {
			visibleView.setVisibility(View.GONE);
		}
		else {
			visibleView.setVisibility(View.VISIBLE);
		}
		// If checkIndex lands on a disabled row, no box is ticked. For example, index 0 on a
		// balance row below the pay amount ticks nothing.
		if (position == checkIndex && basedata.isEnable()) {
			box.setChecked(true);
		}
		else {
			box.setChecked(false);
		}
		return convertView;
	}
}

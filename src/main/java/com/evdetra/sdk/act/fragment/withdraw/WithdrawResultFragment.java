/*
 * Shows the result of a submitted withdrawal: card info, amount, fee, submit and expected times,
 * trade id, and a success step. updateIntent copies the bundle values into fields that initData
 * later reads and renders. The finish button hands the amount and trade id to the presenter.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayPassWordFragment;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.presenter.IWithdrawResultPresenter;
import com.evdetra.sdk.presenter.impl.WithdrawResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithdrawResultView;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;

public class WithdrawResultFragment extends BaseFragment<WithdrawResultPresenterImpl> implements IWithdrawResultView{

	private ImageView iv_submited;
	private TextView tv_submited;
	private ImageView iv_dealwith;
	private TextView tv_dealwith;
	private ImageView iv_success;
	private TextView tv_success;
	private TextView tv_withdraw_card_type;
	private TextView tv_withdraw_amountnum;
	private Button btn_withdraw_finish;
	private TextView tv_submit_time;
	private TextView tv_dealwith_time;
	private TextView tv_withdraw_feenum;
	private TextView tv_withdraw_fee;
	private TextView tv_withdraw_orderId;
	/**
	 * These fields are filled only by updateIntent and read by initData and the finish click.
	 */
	private String cardInfo;
	private String amount;

	private String code;
	private String expectedTime;
	private String tradeId;

	private TextView head_title;
	private LinearLayout ll_head;

	private IWithdrawResultPresenter prensenter;
	@Override
	public void onCreateBefore() {
		super.onCreateBefore();
		prensenter = new WithdrawResultPresenterImpl(this);
	}

	@Override
	public IBasePresenter setPresenter() {
		return prensenter;
	}

	@Override
	public int setContentViewId() {
		return R.layout.evdetra_withdraw_result_layout;
	}

	@Override
	public View getHeadView() {
		return ll_head;
	}

	@Override
	public void initView() {
		ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
		head_title = (TextView) currentView.findViewById(R.id.head_title);
		iv_submited = (ImageView) currentView.findViewById(R.id.iv_submited);
		tv_submited = (TextView) currentView.findViewById(R.id.tv_submited);
		iv_dealwith = (ImageView) currentView.findViewById(R.id.iv_dealwith);
		tv_dealwith = (TextView) currentView.findViewById(R.id.tv_dealwith);
		iv_success = (ImageView) currentView.findViewById(R.id.iv_success);
		tv_success = (TextView) currentView.findViewById(R.id.tv_success);
		tv_withdraw_card_type = (TextView) currentView.findViewById(R.id.tv_withdraw_card_type);
		tv_withdraw_amountnum = (TextView) currentView.findViewById(R.id.tv_withdraw_amountnum);
		btn_withdraw_finish = (Button) currentView.findViewById(R.id.btn_withdraw_finish);
		tv_submit_time = (TextView) currentView.findViewById(R.id.tv_submit_time);
		tv_dealwith_time = (TextView) currentView.findViewById(R.id.tv_dealwith_time);
		tv_withdraw_feenum = (TextView) currentView.findViewById(R.id.tv_withdraw_feenum);
		tv_withdraw_fee = (TextView) currentView.findViewById(R.id.tv_withdraw_fee);
		tv_withdraw_orderId = (TextView) currentView.findViewById(R.id.tv_withdraw_orderId);
		// The keyboard from the password screen is closed once the views are bound.
		KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
	}

	@Override
	public void initData() {
		head_title.setText("提现详情");
		// cardInfo and amount pass through formatNullString, while expectedTime and tradeId are
		// set as stored.
		tv_withdraw_card_type.setText(StringUtils.formatNullString(cardInfo));
		// The currency string is read through the SDK's current activity rather than this
		// fragment's own resources.
		String rmb = EvdeTraManager.currentActivity.getResources().getString(R.string.eju_rmb);
		tv_withdraw_amountnum.setText(rmb + StringUtils.formatNullString(amount));
		// The submit time is the device clock when the screen renders, not a value taken from the
		// bundle.
		tv_submit_time.setText("提交申请时间" + StringUtils.formatDate(System.currentTimeMillis()));
		tv_dealwith_time.setText("预计到账时间" + expectedTime);
		tv_withdraw_orderId.setText(tradeId);
		// The fee comes from a static field on the password screen. It is a String, so equals(0.0)
		// never holds and the fee row is never hidden.
		if (!VerifyPayPassWordFragment.withdraw_fee.equals(0.0)) {
			tv_withdraw_feenum.setText(rmb + VerifyPayPassWordFragment.withdraw_fee);
		} else {
			tv_withdraw_fee.setVisibility(View.GONE);
		}


		// Only the code "000" switches the success step to the blue icon and colour; any other
		// code keeps the layout's default look.
		if (code.equals("000")) {
			iv_success.setImageResource(R.drawable.evdetra_icon_payok_blue);
			tv_success.setTextColor(getResources().getColor(R.color.blue_2998e6));
		}

		//背景设置
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground requires API 16, so older devices keep the background defined in the
			// layout.
			btn_withdraw_finish.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
		}
	}


	@Override
	public void initListener() {
		super.initListener();
		btn_withdraw_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount and trade id are passed exactly as received in updateIntent.
				prensenter.finishWithdraw(amount, tradeId);
			}
		});
	}

	@Override
	public void updateIntent(Bundle bundle) {
		super.updateIntent(bundle);
		if (bundle != null) {
			cardInfo = bundle.getString("withdrawresult_cardinfo_param","");
			amount = bundle.getString("verify_password_amount_param", "");
			// code defaults to an empty string, while expectedTime and tradeId have no default and
			// become null when their keys are absent.
			code = bundle.getString("code", "");
			expectedTime = bundle.getString("expectedTime");
			tradeId = bundle.getString("withdraw_tradeId_param");
		}
	}

	@Override
	public void onBackMethod() {

	}
}

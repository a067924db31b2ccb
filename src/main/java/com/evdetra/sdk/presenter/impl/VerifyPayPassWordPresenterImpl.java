/*
 * Handles the pay-password step for two requests: a cash withdrawal to a card and an order payment
 * from the balance. withdrawCash and payAmount check their input, record the amount and send the
 * request through the inner helper; onRefresh then acts on the response by event type. A
 * withdrawal that returns 000 or 111 opens the result page, the wrong-password code mb04 clears
 * the entry, and anything else reports failure to the host's result callback and opens the error
 * page. For balance pay only mb04 is handled here, and the later pay result goes to PayControl.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultPayOrder;
import com.evdetra.sdk.presenter.IVerifyPayPassWordPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayPassWordView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

/**
 * 输入支付密码页面
 */
public class VerifyPayPassWordPresenterImpl extends BasePresenterImpl implements IVerifyPayPassWordPresenter {

	private IVerifyPayPassWordView verifyPayPassWordView;

	private VerifyPayPasswordHelper helper;
	/**
	 * Amount of the last accepted request. Only the withdrawal branch reads it, to show it on the
	 * result page.
	 */
	private String amount;

	public VerifyPayPassWordPresenterImpl(IVerifyPayPassWordView verifyPayPasswordView) {
		super();
		this.verifyPayPassWordView = verifyPayPasswordView;
		helper = new VerifyPayPasswordHelper();
	}

	class VerifyPayPasswordHelper extends HttpCloseApi{
		@Override
		protected void withdrawCash(String cardId, String amount,
                                    String pwd) {
			super.withdrawCash(cardId, amount, pwd);
		}

		@Override
		protected void balancePay(int orderid, String pwd,String payAmout) {
			super.balancePay(orderid, pwd,payAmout);
		}
	}


	@Override
	public void onRefresh(ClassEvent<BaseModel> response) {
		if (response.getType() == DataManager.Withdraw_Cash_Data) {

			ResultTradeCode result = (ResultTradeCode) response.getData();

			// A null result falls through to the failure branch.
			if (result != null && ("000".equals(result.responseCode) || "111".equals(result.responseCode))) {
				// Both 000 and 111 reach here, and the code is passed on so the result page can
				// tell them apart.
				Bundle bundle = new Bundle();
				// Card label is the bank name followed by the formatted card number in
				// parentheses.
				bundle.putString("withdrawresult_cardinfo_param", verifyPayPassWordView.getCard().getBankName() + "(尾号" +
						StringUtils.formatCardNumber(verifyPayPassWordView.getCard().getCardNum()) + ")");
				bundle.putString("code", result.responseCode);
				bundle.putString("verify_password_amount_param", amount);
				bundle.putString("withdraw_tradeId_param", ""+result.getTradeId());
				bundle.putString("expectedTime", StringUtils.formatDate(result.getExpectedTime()));
				FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithdrawResult_Fragment_Param,
						bundle);

			} else if (result != null && result.responseCode.equals("mb04")) {
				// mb04 only clears the typed password, so the user stays on this page to retry.
				verifyPayPassWordView.cleanPassWord();
			} else {
				// The host app's result callback gets the withdraw failure code plus the server
				// message when a result exists.
				EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(EvdeTraResultCode.WITHDRAW_FAIL_CODE.getCode(),
						result == null ? null : result.responseMsg, null);
				Bundle bundle = new Bundle();
				bundle.putInt("page_source_param", EvdeTraManager.Withdraw_Fragment_Param);
				FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Error_Frament_Param,
						bundle);
			}

		} else if (response.getType() == DataManager.Pay_BalancePay_Order_Data) {
			ResultPayOrder result = (ResultPayOrder) response.getData();

			if (result != null
					&& result.responseCode.equals("mb04")) {
				verifyPayPassWordView.cleanPassWord();
			}

		} else if (response.getType() == DataManager.Pay_Result_Code) {
			// Merge count is reset to 3 before PayControl finishes from the queried pay result.
			PayControl.getInstance().setMergeCount(3);
			PayControl.getInstance().queryFinishFlow(
					(RealResultPayOrder) response.getData());
		}
	}

	


	@Override
	public void withdrawCash(int cardId, String amount,String pwd) {
		// An id of -1 or an empty amount returns silently; only a missing password is reported to
		// the user.
		if(cardId == -1 || StringUtils.isNullString(amount)){
			return;
		}
		if(StringUtils.isNullString(pwd)){
			ToastUtil.show(R.string.eju_please_input_pay_password_text);
			return;
		}
		this.amount = amount;
		helper.withdrawCash(cardId+"",amount,pwd);
	}

	@Override
	public void payAmount(int orderid, String pwd,String payAmout) {
		if(orderid == -1 || StringUtils.isNullString(payAmout)){
			return;
		}
		if(StringUtils.isNullString(pwd)){
			ToastUtil.show(R.string.eju_please_input_pay_password_text);
			return;
		}
		this.amount = payAmout;
		helper.balancePay(orderid,pwd,payAmout);
	}


}

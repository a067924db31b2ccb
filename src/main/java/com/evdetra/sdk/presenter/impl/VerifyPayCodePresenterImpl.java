/*
 * Drives the SMS-code step of quick card payment, card binding and pay-password recovery. The view
 * calls the public methods, which check input, show a toast when the password or code is missing,
 * and forward the request to the inner HttpCloseApi helper. Results come back through onRefresh,
 * chosen by DataManager event type, which updates the view, restarts the countdown, or hands off
 * to PayControl or another fragment. Recovery needs its calls in order: retrievePayPwd4SMS first,
 * because its result supplies the uuid that verifyPayPwd4SMS sends. Branching also reads the
 * static page_Source and orderId of VerifyPayCodeFragment.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.model.ResultBindCard;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultReSendBindCode;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.IVerifyPayCodePresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayCodeView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayCodePresenterImpl extends BasePresenterImpl implements
		IVerifyPayCodePresenter {

	/**
	 * Set from a successful RetrievePayPwd4SMS_Result and null until then; sent with the code
	 * check and forwarded to the set-password page.
	 */
	private String uuid;
	private IVerifyPayCodeView verifyPayCodeView;
	private VerifyPayCodeHelper helper;
	/**
	 * Kept so the set-password page receives the same code that passed verification.
	 */
	private String verify_Code;
	private ResultQuickPay resultQuickPay;

	public VerifyPayCodePresenterImpl(IVerifyPayCodeView verifyPayCodeView) {
		super();
		this.verifyPayCodeView = verifyPayCodeView;
		helper = new VerifyPayCodeHelper();
	}

	@Override
	public void sendRechargeCode(String service, int orderId, String payAmount,
			int cardId, String payPassword) {
		// Because && binds tighter than ||, this returns silently only when service is null and
		// both ids are -1 together, or when the amount is empty. Example: service null, orderId 5,
		// cardId -1, amount "10" still sends the request.
		if (service == null && orderId == -1 && cardId == -1
				|| StringUtils.isNullString(payAmount)) {
			return;
		}
		if (StringUtils.isNullString(payPassword)) {
			ToastUtil.show(R.string.eju_please_input_pay_password_text);
			return;
		} else {
			helper.quickPay(service, orderId, payAmount, cardId, payPassword);
		}
	}

	@Override
	public void checkRechargeCode(String payment, String verifyCode) {
		if (StringUtils.isNullString(verifyCode)) {
			ToastUtil.show(R.string.eju_bind_verify_code_hint);
		} else {
			helper.checkQulcklyCode(payment, verifyCode);
		}
	}

	/**
	 * Each override only calls super; declaring it in this nested class makes the protected
	 * HttpCloseApi calls reachable from the enclosing presenter.
	 */
	class VerifyPayCodeHelper extends HttpCloseApi {

		@Override
		protected void quickPay(String service, int orderId, String payAmount,
				int cardId, String payPassword) {
			super.quickPay(service, orderId, payAmount, cardId, payPassword);
		}

		@Override
		protected void checkQulcklyCode(String paymentIdStr,
				String verifyCodeStr) {
			super.checkQulcklyCode(paymentIdStr, verifyCodeStr);
		}

		@Override
		protected void checkBindCode(String bindId, String verifyCodeStr) {
			super.checkBindCode(bindId, verifyCodeStr);
		}

		@Override
		protected void sendBindCode(String cardNum, String certName, String brandId,
				String certNumber, String mobile, String bankCode, String categoryCode,
				String toolCode) {
			super.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode,
					categoryCode, toolCode);
		}

		@Override
		protected void sendBindCode(String toolCode, String cardNumber,
				String mobile) {
			super.sendBindCode(toolCode, cardNumber, mobile);
		}

		@Override
		public void retrievePayPwd4SMS() {
			super.retrievePayPwd4SMS();
		}

		@Override
		public void verifyPayPwd4SMS(String code, String uuid) {
			super.verifyPayPwd4SMS(code, uuid);
		}

		@Override
		protected void queryMerge(String orderId) {
			super.queryMerge(orderId);
		}

		@Override
		protected void reSendBindCode(int cardId) {
			super.reSendBindCode(cardId);
		}

	}

	@Override
	public void checkBindCode(String bindId, String verifyCode) {
		helper.checkBindCode(bindId, verifyCode);
	}

	@Override
	public void sendBindCode(String cardNum, String certName, String brandId,
			String certNumber, String mobile, String bankCode, String categoryCode,
			String toolCode) {
		helper.sendBindCode(cardNum, certName, brandId, certNumber, mobile, bankCode,
				categoryCode, toolCode);
	}

	@Override
	public void sendBindCode(String toolCode, String cardNumber, String mobile) {
		helper.sendBindCode(toolCode, cardNumber, mobile);

	}

	@Override
	public void retrievePayPwd4SMS() {
		helper.retrievePayPwd4SMS();

	}

	@Override
	public void verifyPayPwd4SMS(String verifyCode) {
		if (StringUtils.isNullString(verifyCode)) {
			ToastUtil.show("请输入验证码");
			return;
		}
		// Stored before the request so the VerifyPayPwd4SMS_Result branch can forward it.
		verify_Code = verifyCode;
		helper.verifyPayPwd4SMS(verifyCode, uuid);
	}

	@Override
	public void onRefresh(ClassEvent<BaseModel> response) {
		if (response.getType() == DataManager.Pay_Quick_Order_Data) {

			resultQuickPay = (ResultQuickPay) response.getData();
			// Only code 111 needs the SMS step: the view gets a tip with the formatted phone
			// number, the response and a restarted countdown. Any other code leaves the view
			// unchanged.
			if (resultQuickPay.responseCode.equals("111")) {
				verifyPayCodeView.verifyPayCodeTip(EvdeTraManager.currentActivity
						.getResources().getString(
								R.string.eju_verify_phonemun_txt)
						+ StringUtils.formatPhoneNumber(resultQuickPay
								.getMobile()));
				verifyPayCodeView.setResultQuickPay(resultQuickPay);
				verifyPayCodeView.setTimePiece();
			}

		} else if (response.getType() == DataManager.Check_Qulckly_Code) {

			BaseModel data = response.getData();
			// A null body does nothing. Otherwise both branches show the progress dialog and set
			// PayControl's merge count to 3 before continuing.
			if (data != null) {
				// If the pay-password page opened this page, the result is fetched by querying the
				// stored order id. Otherwise PayControl finishes from the response code under the
				// label quickPay.
				if (VerifyPayCodeFragment.page_Source == FragmentManagerFactory.Input_PayPsw_Fragment_Parm) {
					DialogProgressUtils.getInstance(
							EvdeTraManager.currentActivity)
							.showDialog();
					PayControl.getInstance().setMergeCount(3);
					helper.queryMerge("" + VerifyPayCodeFragment.orderId);
				} else {
					DialogProgressUtils.getInstance(
							EvdeTraManager.currentActivity)
							.showDialog();
					PayControl.getInstance().setMergeCount(3);
					PayControl.getInstance().payFinishFlow(data.responseCode,
							verifyPayCodeView.getCurrentPageType(),
							"quickPay");
				}
			}

		} else if (response.getType() == DataManager.Pay_Result_Code) {
			if (FragmentManagerFactory.Input_PayPsw_Fragment_Parm == VerifyPayCodeFragment.page_Source) {
				PayControl.getInstance().queryPayFinishFlow(
						(RealResultPayOrder) response.getData(),
						VerifyPayCodeFragment.orderId);
			} else {
				PayControl.getInstance().queryFinishFlow(
						(RealResultPayOrder) response.getData());
			}
		} else if (response.getType() == DataManager.Check_Bind_Code) {

			BaseModel result = response.getData();
			// Comparing from the literal sends a null responseCode to the fail dialog.
			if ("000".equals(result.responseCode)) {
				verifyPayCodeView.showSuccessDialog();
			} else {
				verifyPayCodeView.showFailDialog(result);
			}

		} else if (response.getType() == DataManager.Send_Bind_Code_Data) {

			ResultBindCard resultBindCard = (ResultBindCard) response.getData();
			// On success the view keeps the new card id and restarts its countdown; a failure
			// changes nothing here.
			if ("000".equals(resultBindCard.responseCode)) {
				verifyPayCodeView.setBindCardId(resultBindCard.getCardId());
				verifyPayCodeView.setTimePiece();
			}

		} else if (response.getType() == DataManager.RetrievePayPwd4SMS_Result) {
			ResultSetPsw result = (ResultSetPsw) response.getData();
			if ("000".equals(result.responseCode)) {
				uuid = result.getUuid();
				verifyPayCodeView.verifyPayCodeTip("验证码已发送至"
						+ StringUtils.formatPhoneNumber(result.getMp()));
				verifyPayCodeView.setTimePiece();
			}
		} else if (response.getType() == DataManager.VerifyPayPwd4SMS_Result) {
			ResultPayPwd4SMS result = (ResultPayPwd4SMS) response.getData();
			// A passed check opens the set-password page with the page source, uuid and code. A
			// failed one only shows a toast, so the user can retry.
			if (result.isPassVerify()) {
				Bundle bundle = new Bundle();
				bundle.putInt("page_source_param",
						VerifyPayCodeFragment.page_Source);
				bundle.putString("uuid", uuid);
				bundle.putString("verifyCode", verify_Code);
				FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param,
						bundle);
			} else {
				ToastUtil.show("验证码错误");
			}
		} else if (response.getType() == DataManager.ReSendBindCode_Result) {
			ResultReSendBindCode result = (ResultReSendBindCode) response
					.getData();
			if (result.responseCode.equals("000")) {
				verifyPayCodeView.setTimePiece();
				verifyPayCodeView
						.verifyPayCodeTip("绑定银行卡需要短信确认,\n验证码已发送到手机"
								+ result.getMobile());
			}
		}
	}

	@Override
	public void reSendBindCode(int cardId) {
		helper.reSendBindCode(cardId);
	}

}

/*
 * Sends a quick card payment with the pay password and routes the outcome. sendRechargeCode
 * validates input, copies the payment parameters into the shared bundle and calls the helper;
 * onRefresh reads the quick-pay response. Code 000 finishes through PayControl, 111 closes this
 * page and opens the SMS code page with the bundle and response, and any other code clears the
 * password. checkRechargeCode reads resultQuickPay, so it depends on a quick-pay response having
 * arrived first.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.PayControl;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.orderpay.RealResultPayOrder;
import com.evdetra.sdk.model.orderpay.ResultQuickPay;
import com.evdetra.sdk.presenter.IVerifyPayPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayPresenterImpl extends BasePresenterImpl implements IVerifyPayPresenter {

	private IVerifyPayView verifyPayView;

	private VerifyPayHelper helper;
	ResultQuickPay resultQuickPay;
	/**
	 * One bundle is reused across calls: the payment parameters go in before the request and
	 * travel with the response to the code page.
	 */
	Bundle bundle ;

	public VerifyPayPresenterImpl(IVerifyPayView verifyPayView) {
		super();
		this.verifyPayView = verifyPayView;
		helper = new VerifyPayHelper();
		bundle = new Bundle();
	}

	class VerifyPayHelper extends HttpCloseApi{
		@Override
		protected void quickPay(String country, int orderId, String payAmout,
								int cardId, String paypwd) {
			super.quickPay(country, orderId, payAmout, cardId, paypwd);
		}
		@Override
		protected void checkQulcklyCode(String paymentIdStr, String verifyCodeStr) {
			super.checkQulcklyCode(paymentIdStr,verifyCodeStr);
		}
	}


	@Override
	public void onRefresh(ClassEvent<BaseModel> response) {
		if (response.getType() == DataManager.Pay_Quick_Order_Data) {
			resultQuickPay = (ResultQuickPay) response.getData();
			
			if(resultQuickPay.responseCode.equals("000")){
				PayControl.getInstance().setMergeCount(3);
				PayControl.getInstance().payFinishFlow(resultQuickPay.responseCode,
						verifyPayView.getCurrentPageType(),"quickPay");
			}else if(resultQuickPay.responseCode.equals("111")){
				verifyPayView.finshFragment();
				// The second put under page_source_param replaces this one, so the code page
				// receives VerifyPay_Fragment_Param.
				bundle.putInt("page_source_param", verifyPayView.getCurrentPageType());
				bundle.putParcelable("resultQuickPay",resultQuickPay);
				bundle.putInt("page_source_param", FragmentManagerFactory.VerifyPay_Fragment_Param);
				FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param,
						bundle);
			}else{
				verifyPayView.cleanPassWord();
			}
		} else if (response.getType() == DataManager.Pay_Result_Code) {
			PayControl.getInstance().setMergeCount(3);
			PayControl.getInstance().queryFinishFlow(
					(RealResultPayOrder) response.getData());
		}
	}
	@Override
	public void sendRechargeCode(String service,int orderId,String payAmount,int cardId,String payPassword) {
		// && binds tighter than ||, so this stops only when service, orderId and cardId are all
		// unset together, or when the amount is empty.
		if(service == null && orderId == -1  && cardId == -1 || StringUtils.isNullString(payAmount)){
			return;
		}
		if(StringUtils.isNullString(payPassword)){
			ToastUtil.show(R.string.eju_please_input_pay_password_text);
			return;
		}else{
			bundle.putString("service",service);
			bundle.putInt("orderId",orderId);
			bundle.putString("payAmount",payAmount);
			bundle.putInt("cardId",cardId);
			bundle.putString("payPassword",payPassword);
			helper.quickPay(service,orderId,payAmount,cardId,payPassword);
		}
	}

	@Override
	public void checkRechargeCode(String code, String mp) {
		if (StringUtils.isNullString(code)) {
			ToastUtil.show(R.string.eju_bind_verify_code_hint);
		} else {
			// The payment id comes from the stored quick-pay response; resultQuickPay is null
			// until a Pay_Quick_Order_Data event has been received.
			helper.checkQulcklyCode(""+resultQuickPay.getPaymentId(), code);
		}
	}



}

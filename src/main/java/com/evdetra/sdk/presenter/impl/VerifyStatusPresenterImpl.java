/*
 * Checks the SMS code for setting a pay password and carries the flow context on to the
 * set-password page. A ResultSetPsw event with code 000 stores the uuid and starts the view's
 * countdown. verifyPayPwd4SMS keeps the page source, button action, code, pay tool and card, then
 * sends the code with that uuid. When the check passes, the stored values fill the shared bundle
 * and the set-password page opens; a failed check only shows a toast.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultPayPwd4SMS;
import com.evdetra.sdk.model.ResultSetPsw;
import com.evdetra.sdk.presenter.IVerifyStatusPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyStatusView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyStatusPresenterImpl extends BasePresenterImpl implements
		IVerifyStatusPresenter {

	private IVerifyStatusView verifyStatusView;

	private VerifyStatusHelper helper;

	/**
	 * Created once and refilled on each passed check, so every key is overwritten with the latest
	 * values.
	 */
	private Bundle bundle;
	/**
	 * Null until a successful ResultSetPsw event, and sent as it is with each code check.
	 */
	private String uuid;
	private String verifyCode;
	private int page_Source;
	private String btn_action;
	private Card card;
	private String payTool;

	public VerifyStatusPresenterImpl(IVerifyStatusView verifyStatusView) {
		super();
		this.verifyStatusView = verifyStatusView;
		helper = new VerifyStatusHelper();
		bundle = new Bundle();
	}

	class VerifyStatusHelper extends HttpCloseApi {

		@Override
		public void setPayPassword(String pwd) {
			super.setPayPassword(pwd);
		}

		@Override
		public void verifyPayPwd4SMS(String code, String uuid) {
			super.verifyPayPwd4SMS(code, uuid);
		}
	}

	@Override
	public void onRefresh(ClassEvent<BaseModel> response) {
		if (response.getType() == DataManager.ResultSetPsw) {
			ResultSetPsw result = (ResultSetPsw) response.getData();
			if ("000".equals(result.responseCode)) {
				uuid = result.getUuid();
				ToastUtil.show("验证码正在发送中,请稍后");
				verifyStatusView.setTimeCount();
			}

		} else if (response.getType() == DataManager.VerifyPayPwd4SMS_Result) {
			ResultPayPwd4SMS result = (ResultPayPwd4SMS) response.getData();
			if (result.isPassVerify()) {
				bundle.putInt("page_source_param", page_Source);
				bundle.putString("btn_action", btn_action);
				bundle.putString("verifyCode", verifyCode);
				bundle.putString("uuid", uuid);
				bundle.putString("payTools", payTool);
				bundle.putParcelable("select_card_param", card);
				FragmentSwitchUtils
						.switchFragment(FragmentManagerFactory.SetPassWord_Frament_Param, bundle);
			} else {
				ToastUtil.show("验证码错误");
			}
		}
	}

	@Override
	public void verifyPayPwd4SMS(String verifyCode, int page_Source,
			String btn_action, String payTool, Card card) {
		if (StringUtils.isNullString(verifyCode)) {
			ToastUtil.show("请输入验证码");
			return;
		}
		// Saved before the request because onRefresh, not this method, builds the next page's
		// bundle from them.
		this.page_Source = page_Source;
		this.btn_action = btn_action;
		this.verifyCode = verifyCode;
		this.payTool = payTool;
		this.card = card;

		helper.verifyPayPwd4SMS(verifyCode, uuid);
	}

	@Override
	public void setPayPassword(String pwd) {
		if (StringUtils.isNullString(pwd)) {
			ToastUtil.show("请输入手机号码");
		} else {
			helper.setPayPassword(pwd);
		}
	}
}

/*
 * Unbinds a bank card once the pay password is confirmed, using two chained requests.
 * deleBindCardVerifyPwd sends the password check and remembers the card id; when the check returns
 * 000, onRefresh sends the unbind for that id, and otherwise it clears the typed password. A
 * successful unbind shows a toast and returns to the card page with the stack above it cleared,
 * while a failed one closes this fragment. skipForgetPwd opens the real-name page tagged with this
 * page as its source.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.IVerifyPayPwdPresenter;
import com.evdetra.sdk.presenter.iview.IVerifyPayPwdView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class VerifyPayPwdPresenterImpl extends BasePresenterImpl implements
		IVerifyPayPwdPresenter {

	private IVerifyPayPwdView verifyPayPwdView;
	private VerifyPayPwdHelper helper;
	private Bundle bundle;
	/**
	 * Card id from the last deleBindCardVerifyPwd call, read when the password check succeeds.
	 */
	private String mCardId;

	class VerifyPayPwdHelper extends HttpCloseApi {
		@Override
		protected void checkPayPassword(String pwd) {
			super.checkPayPassword(pwd);
		}

		@Override
		protected void unbindCard(String cardId) {
			super.unbindCard(cardId);
		}
	}

	public VerifyPayPwdPresenterImpl(IVerifyPayPwdView verifyPayPwdView) {
		super();
		this.verifyPayPwdView = verifyPayPwdView;
		helper = new VerifyPayPwdHelper();
		bundle = new Bundle();
	}

	@Override
	public void onRefresh(ClassEvent<BaseModel> response) {

		if (DataManager.Check_PayPwd_Code == response.getType()) {
			BaseModel result = response.getData();
			if (result.responseCode.equals("000")) {
				helper.unbindCard(mCardId);
			} else {
				verifyPayPwdView.cleanPassWord();
			}
		} else if (DataManager.UnBind_Card_Result == response.getType()) {
			BaseModel result = response.getData();
			if (result.responseCode.equals("000")) {

				ToastUtil.show("银行卡解绑成功");
				FragmentSwitchUtils.clearTopChangeFragment(
						FragmentManagerFactory.Card_Fragment_Parm, null);
			} else {
				verifyPayPwdView.closeFragment();
			}
		}

	}

	@Override
	public void deleBindCardVerifyPwd(String pwd, String cardId) {
		helper.checkPayPassword(pwd);
		this.mCardId = cardId;

	}

	@Override
	public void skipForgetPwd() {
		bundle.putInt("page_source_param", FragmentManagerFactory.Verify_PayPwd_fragment_Parm);
		FragmentSwitchUtils.switchFragment(FragmentManagerFactory.RealNameAuth_Fragment_Parm,
				bundle);
	}

}

/*
 * Validates account-opening input, sends the open-account request through an inner HttpCloseApi
 * subclass, and reacts to result events in onRefresh. The helper is created once in the
 * constructor and reused for every call. An open-account result event starts an account-info
 * fetch. Only the event for that fetch moves the user on to the success screen, so the two
 * requests run one after the other.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.IOpenAccountPresenter;
import com.evdetra.sdk.presenter.iview.IOpenAccountView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class OpenAccountPresenterImpl extends BasePresenterImpl implements IOpenAccountPresenter {

    private IOpenAccountView openAccountView;
	private OpenAccountHelper helper;

    public OpenAccountPresenterImpl(IOpenAccountView openAccountView) {
        this.openAccountView = openAccountView;
		helper = new OpenAccountHelper();
    }

    @Override
    public void OpenAccountInfo(String realname, String cardno, String password, String revPassword) {
        if (StringUtils.isNullString(realname)) {
            return;
        }
        if (StringUtils.isNullString(cardno)) {
            return;
        }
        if (StringUtils.isNullString(password)) {
            return;
        }
        if (!password.equals(revPassword)) {
            ToastUtil.show(R.string.eju_password_some_hint);
            return;
        }
        helper.openAccount(realname, cardno, password);
    }

	@Override
	public void onRefresh(ClassEvent<BaseModel> event) {
		if (event.getType() == DataManager.Open_Account_Data) {
			helper.getAccountInfo();
		}else if (event.getType() == DataManager.Get_Account_Data) {
			FragmentSwitchUtils.OpenAccountSuccessSkip(FragmentManagerFactory.OpenAccount_Frament_Param);
		}
	}

	/**
	 * Each override passes its arguments straight to the HttpCloseApi superclass, so the presenter
	 * calls the network methods through this one instance.
	 */
	class OpenAccountHelper extends HttpCloseApi {
		
		/**
		 * 开户
		 */
		@Override
		protected void openAccount(String realname,String cardno,String password) {
			super.openAccount(realname, cardno, password);
		}
		
		/**
		 * 获取账户信息
		 */
		@Override
		public void getAccountInfo() {
			super.getAccountInfo();
		}
	}

}

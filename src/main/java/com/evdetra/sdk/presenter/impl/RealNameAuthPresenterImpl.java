/*
 * Runs real-name certification. It can first query an existing certified name to prefill the view,
 * then submits a name and ID number. On the result event it either updates the user cache and
 * routes to the next fragment, or shows a failure toast. The onNext overloads and onRefresh share
 * state through fields: page_source, certName and btn_action are stored when a request is sent and
 * read when its result arrives. The one-argument-name onNext submits queriedCertName, which stays
 * null until a query has returned a non-empty name.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.model.ResultIdCertification;
import com.evdetra.sdk.model.ResultQueryId;
import com.evdetra.sdk.presenter.IRealNameAuthPresenter;
import com.evdetra.sdk.presenter.iview.IRealNameAuthView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.UserCacheUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;

public class RealNameAuthPresenterImpl extends BasePresenterImpl implements IRealNameAuthPresenter {
	private IRealNameAuthView realNameAuthView;
	private RealNameAuthHelper helper;
	/**
	 * Set only from a query result whose name passes isNotNullStrings; otherwise it keeps its
	 * earlier value or stays null.
	 */
	private String queriedCertName;
	private String certName;
	/**
	 * Forwarded in the bundle to the verify-status fragment when no pay password is set yet.
	 */
	private String btn_action;
	/**
	 * The screen that started certification; after a success it selects which fragment comes next.
	 */
	private int page_source;
	
	public RealNameAuthPresenterImpl(IRealNameAuthView realNameAuthView) {
		this.realNameAuthView = realNameAuthView;
		helper = new RealNameAuthHelper();
	}

	@Override
	public void onRefresh(ClassEvent<BaseModel> event) {
		if (event.getType() == DataManager.IdCertification_Result) {
			ResultIdCertification rst = (ResultIdCertification)event.getData();
			// On success the cached account name is set from certName, the name just submitted by
			// either onNext.
			if (rst.isIdCertification()) {
				UserCacheUtil.setAccont_name(certName);
				UserCacheUtil.setIsIdCertification(true);
				// With a pay password already set, page_source picks the destination. Entry from
				// this fragment or from outside the SDK goes to the withdraw screen. The
				// password-change and pay-password entries go to pay-code verification. Any other
				// value returns to the fragment numbered page_source. Without a pay password, the
				// verify-status fragment receives page_source and btn_action.
				if (UserCacheUtil.isSetPayPassword()) {// 已设置支付密码
					if(FragmentManagerFactory.RealNameAuth_Fragment_Parm == page_source){
						ToastUtil.show("\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f");
						FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.Withdraw_Fragment_Param, null);
					}else if (EvdeTraManager.Out_Sdk_Param == page_source) {
						ToastUtil.show("\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f");
						Bundle bundle = new Bundle();
						bundle.putInt("page_source_param", EvdeTraManager.Out_Sdk_Param);
						FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.Withdraw_Fragment_Param, bundle);
					}else if (EvdeTraManager.ModifiedPassWord_Frament_Param == page_source || FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_source) {
						Bundle bundle = new Bundle();
						bundle.putInt("page_source_param", EvdeTraManager.ModifiedPassWord_Frament_Param);
						FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
					}else if (FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_source) {
						Bundle bundle = new Bundle();
						bundle.putInt("page_source_param", page_source);
						FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VeriyPayCode_Frament_Param, bundle);
					} else {
						ToastUtil.show("\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f");
						FragmentSwitchUtils.clearTopChangeFragment(page_source, null);
					}
				} else {
					// 未设置支付密码
					Bundle bundle = new Bundle();
					bundle.putInt("page_source_param", page_source);
					bundle.putString("btn_action",btn_action);
					FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Verify_Status_Fragment_Parm, bundle);
				}
			} else {
				// On failure nothing is cached and no navigation happens.
				ToastUtil.show("\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25");
			}
		}else if (event.getType() == DataManager.QueryIdCertification_Result) {
			ResultQueryId rst = (ResultQueryId)event.getData();
			// A blank certified name leaves both queriedCertName and the view untouched.
			if(StringUtils.isNotNullStrings(rst.getCertName())){
				queriedCertName = rst.getCertName();
				realNameAuthView.setName(queriedCertName);
			}
		}
	}

	/**
	 * 实名认证
	 */
	@Override
	public void onNext(String cerName, String cerNo, int page_source, String btn_action) {
		// These are stored before sending because onRefresh reads them when the certification
		// result comes back.
		this.page_source = page_source;
		this.certName = cerName;
		this.btn_action = btn_action;
		helper.idCertification(cerName, cerNo);
	}

	/**
	 * 实名认证，使用已查询到的姓名
	 */
	@Override
	public void onNext(String cerNo, int page_source) {
		// Leaves btn_action unchanged, so the value from an earlier two-argument call is reused.
		this.page_source = page_source;
		// certName must match what is submitted, since a success caches it as the account name.
		this.certName = queriedCertName;
		helper.idCertification(queriedCertName, cerNo);
	}

	/**
	 * 查询是否实名认证
	 */
	@Override
	public void queryIdCertification() {
		helper.queryIdCertification();
	}

	class RealNameAuthHelper extends HttpCloseApi {

		/**
		 * 实名认证
		 */
		@Override
		public void idCertification(String cerName, String cerNo) {
			super.idCertification(cerName, cerNo);
		}

		/**
		 * 查询是否实名认证
		 */
		@Override
		public void queryIdCertification() {
			super.queryIdCertification();
		}
	}

}

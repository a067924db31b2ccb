/*
 * Validates the recharge amount typed by the user. If it is a non-zero number, the keyboard is
 * closed and the pay-method selection fragment opens with the amount and this screen's page
 * source. The amount travels on as the original string, not the parsed BigDecimal.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.presenter.IRechargePresenter;
import com.evdetra.sdk.presenter.iview.IRechargeView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 充值Presenter
 *
 */
public class RechargePresenterImpl extends BasePresenterImpl implements IRechargePresenter {

    private IRechargeView rechargeView;

    public RechargePresenterImpl(IRechargeView rechargeView){
        this.rechargeView = rechargeView;
    }

    @Override
    public void next(String amount) {
    	if (StringUtils.isNullString(amount)) {
    		ToastUtil.show(R.string.eju_recharge_amount_hint);
    		return;
    	}
    	
    	// compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here; so is input
    	// that is not a number, such as a lone ".".
    	BigDecimal value;
    	try {
    		value = new BigDecimal(amount);
    	} catch (NumberFormatException e) {
    		// Mapping the parse failure to zero lets the single branch below handle both
    		// unparseable and zero input with the same hint toast.
    		value = BigDecimal.ZERO;
    	}
    	if (BigDecimal.ZERO.compareTo(value) == 0){
    		ToastUtil.show(R.string.eju_recharge_amount_hint);
    		return;
    	}
		KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);
		Bundle bundle = new Bundle();
		bundle.putInt("page_source_param", EvdeTraManager.Recharge_Fragment_Param);
		// The raw string is forwarded, so an entry of "10.0" reaches the next screen as "10.0"
		// rather than a normalised number.
		bundle.putString("recharge_amount_param", amount); 
		FragmentSwitchUtils.switchFragment(EvdeTraManager.SelectPay_Fragment_Param, bundle);
    }
}

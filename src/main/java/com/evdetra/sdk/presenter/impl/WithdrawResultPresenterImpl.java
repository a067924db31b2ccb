/*
 * Ends a finished withdrawal: finishWithdraw reports the amount and trade id to the caller's
 * result callback, when one is registered, with the success code and the message of the stored
 * withdraw result. It then closes the current activity.
 */
package com.evdetra.sdk.presenter.impl;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.presenter.IWithdrawResultPresenter;
import com.evdetra.sdk.presenter.iview.IWithdrawResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.JsonTools;
import com.evdetra.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawResultPresenterImpl extends BasePresenterImpl implements IWithdrawResultPresenter {

    private IWithdrawResultView withdrawResultView;

    public WithdrawResultPresenterImpl(IWithdrawResultView withdrawResultView) {
        this.withdrawResultView = withdrawResultView;
    }

    /**
     * 完成提现
     * 返回信息给调用方
     * @param amount 提现金额
     * @param tradeId  交易流水号
     */
    @Override
    public void finishWithdraw(String amount, String tradeId) {
        // webCode stays empty unless DataManager holds a withdraw result, in which case it takes
        // that result's responseMsg after formatNullString.
        String webCode = "";
        if (DataManager.getInstance().getWithdrawCash() != null) {
            webCode = StringUtils.formatNullString(DataManager.getInstance().getWithdrawCash().responseMsg);
        }
        if (EvdeTraManager.getInstance().getBuilder().getEvdeTraResult()!= null) {
            // The amount and trade id are sent as one JSON string built from this map.
            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount);
            params.put("tradeId", tradeId);
            EvdeTraManager.getInstance().getBuilder().getEvdeTraResult().callResult(EvdeTraResultCode.WITHDRAW_SUCCESS_CODE.getCode(),
                    webCode, JsonTools.mapToJson(params).toString());
        }
        // The activity is closed whether or not a callback was registered.
        EvdeTraManager.currentActivity.finish();
    }
}

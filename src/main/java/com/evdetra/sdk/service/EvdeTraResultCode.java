package com.evdetra.sdk.service;

/**
 * ResultCode 对应的值
 * {@link #PAY_SUCCESS_CODE}, 支付成功 <br/>
 * {@link #PAY_FAIL_CODE}, 支付失败  <br/>
 * {@link #PAY_CANCEL_C0DE}, 支付取消  <br/>
 * <p/>
 * {@link #RECHARGE_SUCCESS_CODE}, 充值成功 <br/>
 * {@link #RECHARGE_FAIL_CODE}, 充值失败 <br/>
 * {@link #RECHARGE_CANCEL_CODE}, 充值取消 <br/>
 * <p/>
 * {@link #WITHDRAW_SUCCESS_CODE}, 提现成功  <br/>
 * {@link #WITHDRAW_FAIL_CODE}, 提现失败 <br/>
 * <p/>
 * {@link #ChangePassWord_FAIL_CODE}, 支付密码修改失败  <br/>
 * {@link #ChangePassWord_SUCCESS_CODE}, 支付密码修改成功 <br/>
 */

public enum EvdeTraResultCode {

    /**
     * Codes are grouped by thousand: 1xxx pay, 2xxx recharge, 3xxx withdraw, 4xxx password change,
     * 5000 key verify failure. Within pay and recharge, 2 is skipped, so cancel is x003.
     */
    PAY_SUCCESS_CODE(1000), PAY_FAIL_CODE(1001), PAY_CANCEL_C0DE(1003), 
    OFFLINE_PAY_WATING_C0DE(1004),//线下支付等待支付结果 
    
    RECHARGE_SUCCESS_CODE(2000), RECHARGE_FAIL_CODE(2001), RECHARGE_CANCEL_CODE(2003), 
    
    WITHDRAW_SUCCESS_CODE(3000), WITHDRAW_FAIL_CODE(3001), 
    
    ChangePassWord_SUCCESS_CODE(4000), ChangePassWord_FAIL_CODE(4001),
    
    KEY_VERIFY_FAIL(5000);

    private int code;

    public int getCode() {
        return code;
    }

    /**
     * The setter changes the code on the shared enum constant for every caller in the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    EvdeTraResultCode(int code) {
        this.code = code;
    }    
}

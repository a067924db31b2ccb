package com.evdetra.sdk.presenter.iview;

/**
 * View contract for withdrawal: balance, amount, chosen bank or no card, guide layout visibility,
 * and the finish time text.
 */
public interface IWithdrawView {
    /**
     * 设置余额
     *
     * @param balanceValue
     */
    void setBalanceValue(String balanceValue);

    /**
     * 设置提现金额
     *
     * @param withdrawAmount
     */
    void setWithdrawAmount(String withdrawAmount);

    /**
     * 设置银行改变的通知 ，根据不同的银行显示不同内容
     * @param bankCode 银行码
     * @param cardNumber 银行卡尾号
     * @param bankName 银行名称
     */
    void notificationBankChange(String bankCode, String cardNumber, String bankName);

    void notificationNoCard();

    /**
     * 显示/隐藏指南布局
     */
    void isShowGuideLayout(boolean isShow);

    void setWithdrawFinishTime(String text);
}

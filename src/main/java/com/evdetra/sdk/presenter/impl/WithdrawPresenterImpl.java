/*
 * Drives the withdraw screen: it loads the user's cards, account balance and expected arrival
 * time, checks the amount entered, asks for the withdrawal fee and then opens the pay-password
 * page. Query methods start requests through QueryCardHelper or the inner WithdrawHelper, and
 * onRefresh receives the answers as typed events. It stores the selected card, the type 1 account
 * and the two limits in fields that next, whithdrawAll and skipWithdradGuide read later. next must
 * pass its checks before the fee event is handled, since it sets the amount that the fee branch
 * hands on.
 */
package com.evdetra.sdk.presenter.impl;

import android.os.Bundle;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.common.QueryCardHelper;
import com.evdetra.sdk.dialog.WithdraConfirmDialog;
import com.evdetra.sdk.model.AccountInfo;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultAccount;
import com.evdetra.sdk.model.ResultWithdrawCharge;
import com.evdetra.sdk.model.ResultWithdrawSucessTime;
import com.evdetra.sdk.presenter.IWithdrawPresenter;
import com.evdetra.sdk.presenter.iview.IWithdrawView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.SharedPrefsUtil;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.HttpCloseApi;
import com.evdetra.sdk.utils.net.HttpUrl;
import com.evdetra.sdk.utils.net.ResultCallImpl;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawPresenterImpl extends BasePresenterImpl implements IWithdrawPresenter {

    private IWithdrawView withdrawView;
    // 账户信息
    private AccountInfo account;
    /**
     * Currently selected card; null means none, and an id of -1 is also treated as no card by next
     * and skipSelectCardFragment.
     */
    private Card bean;
    /**
     * Latest card list from Get_Cards_Data; once it and a selection both exist, queryCards reuses
     * the selection instead of querying again.
     */
    private List<Card> beans;
    private WithdrawHelper helper;
    /**
     * Amount text from the last next call that passed every check, later handed to the
     * pay-password page.
     */
    private String amount;
    // 可用额度
    private BigDecimal availableLimit;
    // 满减额度
    private BigDecimal chargeLimit;

    public WithdrawPresenterImpl(IWithdrawView iWithdrawView) {
        this.withdrawView = iWithdrawView;
        this.helper = new WithdrawHelper();
    }

    /**
     * 查询银行卡数据
     */
    @Override
    public void queryCards() {
        // With a list and a selection already held, the current card is only pushed to the view
        // again; otherwise a card query is started with the tool key "withdraw2card".
        if (beans != null && bean != null) {
            refreshCardInfo(bean);
        } else {
            QueryCardHelper.getInstance().queryCards("withdraw2card");
        }
    }

    @Override
    public void getAccountInfo() {
        // Two requests start here; their answers are handled in onRefresh as Get_Account_Data and
        // QueryExpectedTime_Result.
        helper.getAccountInfo();
        // 查询预计到账时间
        helper.queryExpectedTime();
    }

    @Override
    public void onRefresh(ClassEvent<BaseModel> event) {
        if (event.getType() == DataManager.Get_Cards_Data) {
            List<Card> cards = (List<Card>) event.getData();
            beans = cards;
            // The first card is picked only while nothing is selected, so a selection made earlier
            // survives a new card list. With an empty list or a null first entry, bean stays null
            // and the view shows the no-card state.
            if (bean == null) {
                if (cards != null && cards.size() > 0 && cards.get(0) != null) {
                    bean = cards.get(0);
                }
                refreshCardInfo(bean);
            }
        } else if (event.getType() == DataManager.Get_Account_Data) {
            ResultAccount data = (ResultAccount) event.getData();
            if (data != null && data.getAccounts().size() > 0) {
                // Every account of type 1 is stored in turn, so with several the last one wins and
                // the balance shown is its balance.
                for (int i = 0; i < data.accounts.size(); i++) {
                    if (data.getAccounts().get(i).getType() == 1) {
                        account = data.getAccounts().get(i);
                        if (account != null) {
                            withdrawView.setBalanceValue(account.getBalance().toString());
                        }
                    }
                }
            }
        } else if (event.getType() == DataManager.QueryExpectedTime_Result) {
            ResultWithdrawSucessTime data = (ResultWithdrawSucessTime) event.getData();
            // These limits stay null until the type 37 event arrives; skipWithdradGuide does
            // nothing until then.
            availableLimit = data.getAvailableLimit();
            chargeLimit = data.getChargeLimit();
            withdrawView.setWithdrawFinishTime("预计到账时间 " + StringUtils.formatDateToMD(data.getExpectedTime()));
        } else if (event.getType() == DataManager.QueryWithdrawCharge_Result) {
            final ResultWithdrawCharge result = (ResultWithdrawCharge) event.getData();
            // A positive fee needs the user's confirmation in the dialog before the password page
            // opens; a zero or negative fee goes straight there. Only the dialog path adds the fee
            // under "withdraw_free".
            if (result.getCharge().doubleValue() > 0) {
                WithdraConfirmDialog builder = new WithdraConfirmDialog(new WithdraConfirmDialog.WithdrawConfirmCallback() {
                    @Override
                    public void callBack() {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("select_card_param", bean);
                        bundle.putString("verify_password_amount_param", amount);
                        bundle.putInt("page_source_param", EvdeTraManager.Withdraw_Fragment_Param);
                        // ROUND_DOWN keeps two decimals and drops the rest, so 1.239 shows as
                        // 1.23.
                        bundle.putString("withdraw_free", result.getCharge().setScale(2, BigDecimal.ROUND_DOWN) + "");
                        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
                    }
                });
                // The message shows the fee with the same two-decimal round-down as the bundle,
                // for example 2.5 shows as 2.50.
                builder.setWithdrawMessage("提现手续费金额" + result.getCharge().setScale(2, BigDecimal.ROUND_DOWN) + "元" + "\n是否确认提现?");
                builder.showDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("select_card_param", bean);
                bundle.putString("verify_password_amount_param", amount);
                bundle.putInt("page_source_param", EvdeTraManager.Withdraw_Fragment_Param);
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.VerifyPayPassWord_Fragment_Param, bundle);
            }
        }
    }

    /**
     * 选择银行卡
     */
    @Override
    public void skipSelectCardFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("selectcard_tool_key", "withdraw2card");
        // A preselected card id is sent only when a real card is selected, so the selection page
        // starts without one otherwise.
        if (bean != null) {
            if (bean.getId() != -1) {
                bundle.putInt("select_cardid_param", bean.getId());
            }
        }
        // The keyboard from the amount field is closed before the page switch.
        KeyBoardManager.closeKeyBoard(EvdeTraManager.currentActivity);

        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.SelectCard_Fragment_Param, bundle);
    }

    /**
     * 全部提现
     */
    @Override
    public void whithdrawAll() {
        // Fills the amount with the full balance; nothing happens until the account has been
        // loaded.
        if (account!= null) {
            withdrawView.setWithdrawAmount(account.getBalance().toString());
        }
    }

    /**
     * 提现下一步（校验+）
     * @param money 提现金额
     */
    @Override
    public void next(String money) {
        // The checks run in this order: card, account, amount, amount against balance, zero
        // balance. Each one stops the flow on failure.
        if (bean == null || bean.getId() == -1) {
            ToastUtil.show(R.string.eju_please_select_withdraw_card);
            return;
        }
        if (account == null) {
            ToastUtil.show("账户异常");
            return;
        }
        // An empty, non-numeric or zero amount is refused.
        double withdrawAmount;
        try {
            withdrawAmount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            withdrawAmount = 0;
        }
        if (withdrawAmount == 0) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        // The comparison is done in doubles, so with a balance of 100.00 an entry of "100.01" is
        // refused while "100" passes.
        if (account.getBalance().doubleValue() < withdrawAmount) {
            ToastUtil.show("提现金额不能大于账户余额");
            return;
        }
        // A zero balance stops the flow here without a message.
        if (account.getBalance().doubleValue() == 0) {
            return;
        }
        // The amount is stored only after every check has passed, so the fee branch in onRefresh
        // hands on the value that was checked.
        amount = money;
        // The fee answer arrives as QueryWithdrawCharge_Result and continues the flow in
        // onRefresh.
        helper.queryWithdrawCharge(money);
    }

    /**
     * 添加银行卡
     */
    @Override
    public void addBankCard() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_source_param", EvdeTraManager.Withdraw_Fragment_Param);
        // Opens the bind-card page tagged with the withdraw page as its source.
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.WithDraw_BindCard_Fragment_Parm, bundle);
    }

    /**
     * 无可用或已选提现卡
     */
    private void notificationNoCard(){
        withdrawView.notificationNoCard();
    }

    /*
     * 刷新已选银行卡信息
     * @param info 卡信息
     */
    @Override
    public void refreshCardInfo(Card info) {
        // The selection is stored before the view is updated, so notificationBankChange can read a
        // non-null bean.
        this.bean = info;
        if (bean == null) {
            notificationNoCard();
        } else {
            notificationBankChange();
        }
    }

    /**
     * 用户取消提现引导，之后台只展示提现引导一次
     */
    @Override
    public void closeGuideLayout() {
        // The guide is hidden at once and the stored flag is cleared with the current activity as
        // context.
        withdrawView.isShowGuideLayout(false);
        // 无论用户点取消还是点击我知道了 就不再引导了
        SharedPrefsUtil.putValue(EvdeTraManager.currentActivity, SharedPrefsUtil.IsFirstWithdraw, false);
    }

    /**
     * 跳转提现引导
     */
    @Override
    public void skipWithdradGuide() {
        // Both limits come with the type 37 event; until it arrives the guide does not open.
        if (availableLimit == null || chargeLimit == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both limits are cut to two decimals in the query string, for example money=500.00.
        bundle.putString("agreement_url_param", HttpUrl.Cash_Limit + "?money=" + availableLimit.setScale(2, BigDecimal.ROUND_DOWN) + "&fullmoney=" + chargeLimit.setScale(2, BigDecimal.ROUND_DOWN));
        // The guide opens as an agreement page titled with the limit notice.
        bundle.putString("agreement_title_param", "限额说明");
        FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Agreement_Frament_Param, bundle);
    }

    private void notificationBankChange() {
        // Each card field goes through StringUtils.formatNullString before it reaches the view.
        withdrawView.notificationBankChange(StringUtils.formatNullString(bean.getBankCode()), StringUtils.formatNullString(bean.getCardNum()), StringUtils.formatNullString(bean.getBankName()));
    }

    /**
     * The overrides here only call through to HttpCloseApi.
     */
    class WithdrawHelper extends HttpCloseApi {
        // 查询余额
        @Override
        public void getAccountInfo(ResultCallImpl<ResultAccount> resultCall) {
            super.getAccountInfo(resultCall);
        }

        @Override
        protected void queryWithdrawCharge(String amount) {
            super.queryWithdrawCharge(amount);
        }

        // 查询预计到账时间
        @Override
        protected void queryExpectedTime() {
            super.queryExpectedTime();
        }
    }
}

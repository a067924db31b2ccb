/*
 * Confirms a balance payment or a balance withdrawal with the payment password, depending on
 * page_Source. updateIntent reads different bundle keys per source: the order for payment, and the
 * card, amount and fee for withdrawal. initData labels the screen and colours the amount, and the
 * finish button sends the password to payAmount or withdrawCash. getOrder and getCard expose what
 * was read, and cleanPassWord lets the presenter clear the input.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.model.ResultOrder;
import com.evdetra.sdk.presenter.IVerifyPayPassWordPresenter;
import com.evdetra.sdk.presenter.impl.VerifyPayPassWordPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayPassWordView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.TextViewColorUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * 验证支付密码Fragment
 * 1003 余额支付
 * 1004 余额提现
 */
public class VerifyPayPassWordFragment extends BaseFragment<VerifyPayPassWordPresenterImpl> implements IVerifyPayPassWordView {

    private LinearLayout ll_head;
    private RelativeLayout head_back_relative;
    private TextView head_title;
    private TextView tv_pay_content;//提现、余额支付内容
    private PasswordInputView piv_pay_password;//密码输入框
    private Button btn_pay_finish;

    private String amount;
    private int orderId;
    private Card card;
    private ResultOrder order;
    private int page_Source;
    /**
     * Public and static, so the fee from the latest withdrawal bundle stays readable class-wide
     * after this fragment is gone. Only the withdraw path writes it.
     */
    public static String withdraw_fee;
    private int cardId;
    private IVerifyPayPassWordPresenter presenter;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new VerifyPayPassWordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_password_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        tv_pay_content = (TextView) currentView.findViewById(R.id.tv_pay_content);
        piv_pay_password = (PasswordInputView) currentView.findViewById(R.id.piv_pay_password);
        btn_pay_finish = (Button) currentView.findViewById(R.id.btn_pay_finish);
        // The keyboard is opened here, while views are still being looked up and before any
        // listener is set.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        // Stays empty for other sources, which puts the coloured range at the start of the line.
        String willPayMoney = "";
        if (EvdeTraManager.SelectPay_Fragment_Param == page_Source) {//余额支付
            head_title.setText(R.string.eju_balance_pay);
            willPayMoney = getString(R.string.eju_will_pay);
        } else if (EvdeTraManager.Withdraw_Fragment_Param == page_Source) {//余额提现
            head_title.setText(R.string.eju_balance_withdraw);
            willPayMoney = getString(R.string.eju_will_withdraw);
        }
        // Example: a 3-character prefix and amount "20" give "¥20", coloured from index 3 to 6. A
        // withdrawal amount that defaulted to "" leaves only the yen sign coloured.
        String simpleAmount = "\u00a5" + amount;
        SpannableStringBuilder spannableStringBuilder = TextViewColorUtil.changeTextColor(willPayMoney + simpleAmount + getString(R.string.eju_please_input_pay_password),
                EvdeTraManager.getInstance().getBuilder().getStyleColor(),
                willPayMoney.length(), willPayMoney.length() + simpleAmount.length());
        tv_pay_content.setText(spannableStringBuilder);
    }

    @Override
    public void initListener() {
        super.initListener();
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });
        // Registered before the click listener; links the finish button to the password input
        // through ButtonUtils.
        ButtonUtils.getInstance().setButtonEnable(btn_pay_finish, piv_pay_password);
        btn_pay_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any source other than these two, the click does nothing.
                if (EvdeTraManager.SelectPay_Fragment_Param == page_Source) {//余额支付
                    presenter.payAmount(orderId, piv_pay_password.getContent(), amount);
                } else if (EvdeTraManager.Withdraw_Fragment_Param == page_Source) {//余额提现
                    // Withdrawal sends the id of the bundle's card (0 if no card came) and the
                    // amount string exactly as received.
                    presenter.withdrawCash(cardId, amount, piv_pay_password.getContent());
                }
            }
        });
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> ev) {
        super.onRefreshEvent(ev);
        presenter.onRefresh(ev);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (null != bundle) {
            // -1 when absent, which matches neither branch and leaves card, order, amount and fee
            // untouched.
            page_Source = bundle.getInt("page_source_param", -1);
            if (EvdeTraManager.Withdraw_Fragment_Param == page_Source) {
                card = bundle.getParcelable("select_card_param");
                if (null != card) {
                    cardId = card.getId();
                }
                amount = bundle.getString("verify_password_amount_param", "");
                // The fee is read under the key "withdraw_free" and defaults to "0.00".
                withdraw_fee = bundle.getString("withdraw_free", "0.00");
            } else if (EvdeTraManager.SelectPay_Fragment_Param == page_Source) {
                order = bundle.getParcelable("verify_order_param");
                if (null != order) {
                    orderId = order.getOrderId();
                    // The amount becomes the order amount in string form, the same as on the
                    // recharge password screen.
                    amount = order.getOrderAmount() + "";
                }
            }
        }
    }

    @Override
    public ResultOrder getOrder() {
        // Null on the withdrawal path, where no order is read.
        return order;
    }

    @Override
    public Card getCard() {
        // Null on the payment path, where no card is read.
        return card;
    }

    @Override
    public void cleanPassWord() {
        // Presenter callback that empties the password input.
        piv_pay_password.cleanPassWord();
    }
}

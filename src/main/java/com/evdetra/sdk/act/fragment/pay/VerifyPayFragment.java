/*
 * Shows the amount about to be recharged or paid and takes the payment password. When the password
 * input reports completion, the entered text goes to the presenter's sendRechargeCode together
 * with the order and card data. updateIntent pulls the order and the selected card out of the
 * bundle, and initData builds the header and a coloured amount line from them. Presenter callbacks
 * clear the password or close the screen.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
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
import com.evdetra.sdk.presenter.IVerifyPayPresenter;
import com.evdetra.sdk.presenter.impl.VerifyPayPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyPayView;
import com.evdetra.sdk.service.IPassWordEnd;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.TextViewColorUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

/**
 * @类名 VerifyPayFragment
 * @类描述 验证支付密码Fragment
 */
public class VerifyPayFragment extends BaseFragment<VerifyPayPresenterImpl> implements IVerifyPayView {
    private LinearLayout ll_head;
    private TextView tv_verify_content;//充值信息
    private PasswordInputView piv_verify_pay;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private String amount;
    private int orderId;

    private int cardId;
    private String serviceId;
    /**
     * -1 when absent. Only the recharge and out-of-SDK sources set a header and a text prefix.
     */
    private int page_Source;
    private ResultOrder resultOrder;
    private Card card;
    private IVerifyPayPresenter verifyPayPresenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        verifyPayPresenter = new VerifyPayPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return verifyPayPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_pay_fragment;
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
        tv_verify_content = (TextView) currentView.findViewById(R.id.tv_verify_content);
        piv_verify_pay = (PasswordInputView) currentView.findViewById(R.id.piv_verify_pay);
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
        piv_verify_pay.setPassWordEnd(new IPassWordEnd() {
            @Override
            public void inputEnd(String content) {
                // Triggered by the password view rather than by a button. The entered content is
                // sent as the password, along with serviceId from the card's tool code and the
                // order amount as text.
                verifyPayPresenter.sendRechargeCode(serviceId, orderId, amount, cardId, content);
            }
        });
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        // Stays empty for any other source, so the line starts with the amount and the colouring
        // begins at index 0.
        String willReCharge = "";
        if (EvdeTraManager.Recharge_Fragment_Param == page_Source) {
            head_title.setText(R.string.eju_check_identity_title);
            willReCharge = getString(R.string.eju_will_recharge);
        } else if (EvdeTraManager.Out_Sdk_Param == page_Source) {
            head_title.setText(R.string.eju_pay_card_title);
            willReCharge = getString(R.string.eju_will_pay);
        }
        // Example: a 4-character prefix and amount "50.0" give "¥50.0", so the span from 4 to 9
        // colours exactly the yen sign and digits, and the trailing prompt keeps the normal
        // colour.
        String simpleAmount = "\u00a5" + amount;
        SpannableStringBuilder spannableStringBuilder = TextViewColorUtil.changeTextColor(willReCharge + simpleAmount + getString(R.string.eju_please_input_pay_password),
                EvdeTraManager.getInstance().getBuilder().getStyleColor(),
                willReCharge.length(), willReCharge.length() + simpleAmount.length());
        tv_verify_content.setText(spannableStringBuilder);
    }

    @Override
    public int getCurrentPageType() {
        return page_Source;
    }

    @Override
    public void finshFragment() {
        // Presenter callback that closes the screen the same way as back.
        customFinish();
    }

    @Override
    public void cleanPassWord() {
        // Presenter callback that empties the password view.
        piv_verify_pay.cleanPassWord();
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> ev) {
        super.onRefreshEvent(ev);
        verifyPayPresenter.onRefresh(ev);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (null != bundle) {
            page_Source = bundle.getInt("page_source_param", -1);
            resultOrder = bundle.getParcelable("verify_order_param");
            card = bundle.getParcelable("select_card_param");
            if (null != resultOrder) {
                // The amount becomes the order amount's string form and orderId the order's id;
                // without an order both are left unchanged.
                amount = resultOrder.getOrderAmount() + "";
                orderId = resultOrder.getOrderId();
            }
            if (null != card) {
                // The card's tool code is what sendRechargeCode later receives as serviceId.
                serviceId = card.getToolCode();
                cardId = card.getId();
            }
        }
    }
}

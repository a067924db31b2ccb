/*
 * Collects a bank card number for a withdrawal binding and sends it to the presenter for a card
 * lookup. initData sets the title and asks the presenter for the user's identity certification.
 * The result comes back through setName as a masked holder name. The Next button is enabled only
 * while the card number field satisfies ButtonUtils, and pressing it passes the trimmed number
 * together with pageSource. Every refresh event is forwarded to the presenter without filtering.
 */
package com.evdetra.sdk.act.fragment.bindcard;

import android.os.Bundle;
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
import com.evdetra.sdk.presenter.IWithdrawBindCardPresenter;
import com.evdetra.sdk.presenter.impl.WithDrawBindCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.IWithDrawBindCardView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.BankCardNumEditext;

public class WithDrawBindCardFragment extends BaseFragment<WithDrawBindCardPresenterImpl> implements IWithDrawBindCardView{
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private TextView tv_card_holder_name;
    private BankCardNumEditext et_bind_card_number;
    private Button btn_bind_card_next;
    /**
     * Public and set from "page_source_param" in updateIntent; -1 when the key is absent, 0 when
     * no bundle arrived. It is sent with each card lookup.
     */
    public int pageSource;
    /**
     * Package-private presenter reference; null until onCreateBefore assigns it.
     */
    IWithdrawBindCardPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new WithDrawBindCardPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_withdraw_bind_card_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        tv_card_holder_name = (TextView) currentView.findViewById(R.id.tv_card_holder_name);
        et_bind_card_number = (BankCardNumEditext) currentView.findViewById(R.id.et_bind_card_number);
        btn_bind_card_next = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        // Uses fatherContext for the title text, unlike sibling screens that call getString.
        head_title.setText(fatherContext.getText(R.string.eju_bind_card_title));
        presenter.queryIdCertification();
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
        btn_bind_card_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTextStrTrim supplies the number, so leading and trailing spaces never reach
                // the presenter.
                presenter.queryKabin(et_bind_card_number.getTextStrTrim(),pageSource);
            }
        });
        // Raises the soft keyboard on the activity held by EvdeTraManager.currentActivity, so that
        // field must already be set when listeners are installed.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        // Binds the button's enabled state to the card number field, so Next cannot be pressed
        // while ButtonUtils treats the field as empty.
        ButtonUtils.getInstance().setButtonEnable(btn_bind_card_next,et_bind_card_number);
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Passes the whole event, so any filtering by event type happens inside the presenter.
        presenter.onRefresh(event);

    }
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            // A null bundle keeps the previous pageSource.
            pageSource = bundle.getInt("page_source_param",-1);
        }
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void setName(String username) {
        // The name shown is passed through StringUtils.maskcertName first, so the full name is not
        // displayed as received.
        tv_card_holder_name.setText(StringUtils.maskcertName(username));
    }

}

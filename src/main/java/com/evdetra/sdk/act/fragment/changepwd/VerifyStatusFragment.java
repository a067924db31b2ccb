/*
 * Verifies identity by SMS. The user enters a phone number and taps the get-code text to ask the
 * presenter for a code, then enters the code and presses Next. Next sends the code to
 * verifyPayPwd4SMS with the page source, action, payTool and card from the bundle. The presenter
 * starts the resend countdown by calling setTimeCount, and onDestroy cancels the countdown.
 */
package com.evdetra.sdk.act.fragment.changepwd;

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
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.presenter.IVerifyStatusPresenter;
import com.evdetra.sdk.presenter.impl.VerifyStatusPresenterImpl;
import com.evdetra.sdk.presenter.iview.IVerifyStatusView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.TimeCount;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

/**
 * 身份验证
 */

public class VerifyStatusFragment extends BaseFragment<VerifyStatusPresenterImpl>
        implements IVerifyStatusView {
    /**
     * 头部视图
      */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    /**
     * 手机号和验证码
     */
    private EdiTextWithDel et_verify_phone_number;
    private EdiTextWithDel et_get_verify_code;
    private TextView tv_get_verify_code;
    private Button btn_next;
    private TimeCount timeCount;


    private int page_Source = 0;//源页面
    private String btn_action;//验证动作
    private String payTool;
    private Card card;

    private IVerifyStatusPresenter presenter;



    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new VerifyStatusPresenterImpl(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_verify_status_fragment;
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

        et_verify_phone_number = (EdiTextWithDel) currentView.findViewById(R.id.et_verify_phone_number);

        et_get_verify_code = (EdiTextWithDel) currentView.findViewById(R.id.et_get_verify_code);
        tv_get_verify_code = (TextView) currentView.findViewById(R.id.tv_get_verify_code);
        btn_next = (Button) currentView.findViewById(R.id.btn_next);
        // The countdown runs for 60000 ms and ticks every 1000 ms, so 60 one-second ticks drive
        // the get-code text; it only starts when setTimeCount is called.
        timeCount = new TimeCount(60000L,1000L,tv_get_verify_code);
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

        // The code text is sent as typed, without the trim applied to the phone number;
        // page_Source and the other context come from updateIntent.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 校验短信验证码
                 */
                presenter.verifyPayPwd4SMS(
                        et_get_verify_code.getText().toString(), page_Source, btn_action, payTool, card);
            }
        });

        // The phone number is trimmed before it goes to the presenter, so spaces around it are
        // dropped; the countdown does not start here.
        tv_get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setPayPassword(et_verify_phone_number.getText().toString().trim());
            }
        });
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        // Hands the Next button and both inputs to ButtonUtils, which manages whether the button
        // is enabled.
        ButtonUtils.getInstance().setButtonEnable(btn_next, et_verify_phone_number, et_get_verify_code);
    }

    @Override
    public void initData() {
        // The title is a literal string rather than a string resource.
        head_title.setText("身份验证");

    }

    @Override
    public void setTimeCount() {
        timeCount.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown after the base teardown, so its ticks stop touching a view that is
        // gone.
        timeCount.cancel();
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null){
            btn_action = bundle.getString("btn_action");
            // getInt with no default yields 0 when the key is missing, the same as the field's
            // initial value.
            page_Source = bundle.getInt("page_source_param");
            card = bundle.getParcelable("select_card_param");
            payTool = bundle.getString("payTools");
        }
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The base class handles the event first, and the presenter then receives it.
        presenter.onRefresh(event);
    }
}

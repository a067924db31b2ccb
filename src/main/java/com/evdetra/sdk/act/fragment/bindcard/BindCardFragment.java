/*
 * Collects the cardholder's name, ID number and card number as the first step of binding a bank
 * card, then hands them to presenter.queryKabin. Setup runs through the base fragment's hooks:
 * onCreateBefore builds the presenter, initView looks up the widgets, initData sets the title and
 * starts the identity query, and initListener wires the clicks. setIdInfo is the view method that
 * puts a name and ID number back into the form, and refresh events from the base class are
 * forwarded to the presenter. The pageSource read in updateIntent travels with the lookup, so the
 * next step knows where the flow began.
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
import com.evdetra.sdk.presenter.IBindCardPresenter;
import com.evdetra.sdk.presenter.impl.BindCardPresenterImpl;
import com.evdetra.sdk.presenter.iview.IBindCardView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.BankCardNumEditext;
import com.evdetra.sdk.utils.view.MaskInfoEditext;

/**
 * 绑定银行卡第一步（验证持卡人信息）
 *
 */

public class BindCardFragment extends BaseFragment<BindCardPresenterImpl> implements IBindCardView {


    /**
     * 自定义头部布局
     */
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;

    private MaskInfoEditext et_card_holder_name;
    private MaskInfoEditext et_card_holder_idcard_number;
    private BankCardNumEditext et_bind_card_number;
    private RelativeLayout rl_bind_card_type;
    private Button btn_bind_card_next;

    private String certName;
    private String certNum;
    private String maskCerName;
    private String maskCerNum;
    /**
     * Origin of this flow, read from the incoming bundle. It stays 0 when no bundle arrives and
     * becomes -1 when a bundle lacks the key.
     */
    public int pageSource;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // Builds the presenter with this fragment as its view; setPresenter returns this same
        // instance.
        presenter = new BindCardPresenterImpl(this);
    }

    IBindCardPresenter presenter;

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_bind_code_fragment;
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

        et_card_holder_name = (MaskInfoEditext) currentView.findViewById(R.id.et_card_holder_name);
        et_card_holder_idcard_number = (MaskInfoEditext) currentView.findViewById(R.id.et_card_holder_idcard_number);
        et_bind_card_number = (BankCardNumEditext) currentView.findViewById(R.id.et_bind_card_number);
        btn_bind_card_next = (Button) currentView.findViewById(R.id.btn_bind_card_next);
    }

    @Override
    public void initData() {
        head_title.setText(fatherContext.getText(R.string.eju_bind_card_title));

        // Starts the query for identity details already on record. setIdInfo is the method that
        // takes the name and ID number back into the form.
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
                //判断输入的身份证是否正确
                if (StringUtils.verifyidCardNum(et_card_holder_idcard_number.getMaskCerNum())) {
                    // Only an ID number that passes verifyidCardNum reaches the presenter, and the
                    // same getMaskCerNum value is both checked and sent. The card number goes
                    // through getTextStrTrim, and pageSource is passed so the presenter knows the
                    // flow's origin.
                    presenter.queryKabin(et_bind_card_number.getTextStrTrim(),
                            et_card_holder_name.getMaskCerName(),
                            et_card_holder_idcard_number.getMaskCerNum(),
                            pageSource);
                } else {
                    ToastUtil.show("请输入正确格式的身份证号码");
                }
            }
        });

        // The soft keyboard opens on the manager's current activity. setButtonEnable then gets the
        // Next button together with all three inputs.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_bind_card_next,
                et_card_holder_name,
                et_card_holder_idcard_number,
                et_bind_card_number);
    }


    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // Each refresh event goes to the presenter after the base class has handled it.
        presenter.onRefresh(event);
    }

    /**
     * 当其他界面跳转到该界面并且有参数传递时会调用本方法
     *
     * @param bundle 其他界面传递过来的参数
     */
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            // -1 marks a bundle that carries no page source.
            pageSource = bundle.getInt("page_source_param", -1);//参数的接收
        }
    }

    /**
     * 头部后退键被点击后的方法，也用于响应手机后退键的被点击
     */
    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void setIdInfo(String certNum, String certName) {
        // Fills the name and ID fields, then moves focus to the card number, the one input this
        // method does not fill.
        et_card_holder_name.setMaskCerName(certName);
        et_card_holder_idcard_number.setMaskCertNum(certNum);
        et_bind_card_number.requestFocus();
    }
}

/*
 * Collects a person's name and ID card number and hands them to the real-name presenter in one of
 * two modes, chosen from page_source. The presenter is built in onCreateBefore and returned from
 * setPresenter. updateIntent stores page_source and btn_action from the bundle, and both initData
 * and the submit click branch on page_source. Three page-source values select identity
 * verification, which queries certification, shows the funds tip and submits only the ID number;
 * any other value does full real-name auth with name, ID, source and action. The presenter can
 * call setName to show a masked, locked name, and refresh events are passed through to it.
 */
package com.evdetra.sdk.act.fragment.realname;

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
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.IRealNameAuthPresenter;
import com.evdetra.sdk.presenter.impl.RealNameAuthPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRealNameAuthView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.EdiTextWithDel;

/**
 * 实名认证界面
 */
public class RealNameAuthFragment extends BaseFragment<RealNameAuthPresenterImpl> implements IRealNameAuthView {

    /**
     * Null until onCreateBefore assigns it, so setPresenter returns null if it is called before
     * that.
     */
    IRealNameAuthPresenter realNameAuthPresenter;
    private RelativeLayout head_back_relative;
    /**
     * Stays 0 if the bundle lacks page_source_param, because getInt without a default returns 0; 0
     * falls into the real-name branch unless it equals one of the three verification constants.
     */
    private int page_source;
    /**
     * Only forwarded to the four-argument onNext, and null when the bundle has no btn_action key.
     */
    private String btn_action;
    /**
     * 头布局
     */
    private LinearLayout ll_head;
    /**
     * 姓名
     */
    private EdiTextWithDel et_name;
    /**
     * 身份证号
     */
    private EdiTextWithDel et_idcard;
    /**
     * 头部名称
     */
    private TextView head_title;
    /**
     * 实名认证按钮
     */
    private Button btn_real_name;

    /**
     * 资金类用户身份认证提示
     */
    private TextView tv_verify_tip;
    /**
     * 其他实名认证提示
     */
    private TextView tv_real_name_tip;


    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        realNameAuthPresenter = new RealNameAuthPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return realNameAuthPresenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.enjupay_realname_auth_fragment;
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
        ll_head = currentView.findViewById(R.id.ll_head);
        et_name = currentView.findViewById(R.id.et_open_account_name);
        et_idcard = currentView.findViewById(R.id.et_idcard);
        head_title = currentView.findViewById(R.id.head_title);
        btn_real_name = currentView.findViewById(R.id.btn_real_name);
        head_back_relative = currentView.findViewById(R.id.head_back_relative);
        tv_verify_tip = currentView.findViewById(R.id.tv_verify_tip);
        tv_real_name_tip = currentView.findViewById(R.id.tv_real_name_tip);
    }

    @Override
    public void initData() {

        // This three-way page_source test is repeated in the submit click handler, so the two must
        // be changed together or the title and tip shown would disagree with what gets submitted.
        if (EvdeTraManager.ModifiedPassWord_Frament_Param == page_source || FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_source || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_source) {
            // Asks the presenter to look up existing certification as soon as the screen is
            // filled; in this mode the name field is never read on submit.
            realNameAuthPresenter.queryIdCertification();
            head_title.setText("身份验证");
            //设置身份证号获取焦点
            et_idcard.requestFocus();
            //显示资金类提示文案布局
            tv_verify_tip.setVisibility(View.VISIBLE);
        } else {
            head_title.setText("实名认证");
            tv_real_name_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 实名认证返回按钮监听
        head_back_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });

        // 实名认证按钮监听
        btn_real_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EvdeTraManager.ModifiedPassWord_Frament_Param == page_source || FragmentManagerFactory.Input_PayPsw_Fragment_Parm == page_source || FragmentManagerFactory.Verify_PayPwd_fragment_Parm == page_source) {
                    // Verification sends only the ID number and the source, so a typed name is
                    // ignored.
                    realNameAuthPresenter.onNext(et_idcard.getText().toString(), page_source);
                } else {
                    // Real-name mode sends the raw name and ID text plus page_source and
                    // btn_action, with no trimming or validation in this class.
                    realNameAuthPresenter.onNext(et_name.getText().toString(),
                            et_idcard.getText().toString(), page_source, btn_action);


                }
            }
        });

        //开启键盘
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
        ButtonUtils.getInstance().setButtonEnable(btn_real_name, et_name, et_idcard);
    }


    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> classEvent) {
        super.onRefreshEvent(classEvent);
        // Base handling runs first, then the presenter receives the same event.
        realNameAuthPresenter.onRefresh(classEvent);
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        // A null bundle leaves page_source and btn_action at their previous values.
        if (bundle != null) {
            page_source = bundle.getInt("page_source_param");
            btn_action = bundle.getString("btn_action");
        }
    }

    @Override
    public void setName(String name) {
        // The field shows the masked form rather than the raw name, then loses its delete icon and
        // is made unfocusable and disabled so the masked text cannot be edited or cleared.
        et_name.setText(StringUtils.maskcertName(name));
        et_name.setDeleIconloss();
        et_name.setFocusable(false);
        et_name.setEnabled(false);
    }
}

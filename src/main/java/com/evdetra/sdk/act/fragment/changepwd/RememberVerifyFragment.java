/*
 * Old-password check in the change-password flow. The user types the current pay password into a
 * PasswordInputView. The Next button is enabled only while ButtonUtils accepts that input, and
 * pressing it passes the entered content to the presenter. Refresh events are forwarded to the
 * presenter unfiltered, and the presenter can call cleanPassWord to empty the input again.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IRememberVerifyPresenter;
import com.evdetra.sdk.presenter.impl.RememberVerifyPresenterImpl;
import com.evdetra.sdk.presenter.iview.IRememberVerifyView;
import com.evdetra.sdk.utils.ButtonUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.view.PasswordInputView;

public class RememberVerifyFragment extends BaseFragment<RememberVerifyPresenterImpl> implements IRememberVerifyView {
    private LinearLayout ll_head;
    private TextView head_title;
    private TextView head_left_txt;
    private PasswordInputView piv_verify_old_pwd;
    private Button btn_verify_next;
    /**
     * Public static, so one value is shared across all instances and outlives any single fragment.
     */
    public static String oldPwd;
    private IRememberVerifyPresenter presenter;
    /**
     * Read from "page_source_param" without a default, so a missing key yields 0, not the -1 the
     * withdraw binding screen uses.
     */
    private int page_Source;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new RememberVerifyPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_remember_verify_password;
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
        head_left_txt = (TextView) currentView.findViewById(R.id.head_left_txt);
        piv_verify_old_pwd = (PasswordInputView) currentView.findViewById(R.id.piv_verify_old_pwd);
        btn_verify_next = (Button) currentView.findViewById(R.id.btn_verify_next);
        // The button is tied to the password input before the keyboard opens, so it starts
        // disabled while the input is empty.
        ButtonUtils.getInstance().setButtonEnable(btn_verify_next,piv_verify_old_pwd);
        // Depends on EvdeTraManager.currentActivity already pointing at the host activity when
        // initView runs.
        KeyBoardManager.openKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initData() {
        head_left_txt.setText(R.string.eju_close);
        head_title.setText(R.string.eju_check_identity_title);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_verify_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends getContent as entered; length and format checks, if any, happen in the
                // presenter.
                presenter.next(piv_verify_old_pwd.getContent());
            }
        });
        head_left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackMethod();
            }
        });

    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> event) {
        super.onRefreshEvent(event);
        // The whole event goes to the presenter, which decides what to do for each type.
        presenter.onRefresh(event);
    }
    @Override
    public void cleanPassWord(){
        // Delegates to the input view so the presenter can wipe the typed password, for example
        // before the user retries.
        piv_verify_old_pwd.cleanPassWord();
    }
    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        // A null bundle leaves page_Source at its earlier value.
        if(bundle!=null){
            page_Source = bundle.getInt("page_source_param");
        }
    }
}

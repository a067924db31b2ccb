/*
 * Entry screen for resetting the pay password. It offers two routes: one for users who remember
 * the old password and one that uses a verification code. Each row click asks the presenter to
 * switch to the matching fragment. Back closes the whole current activity instead of just this
 * fragment.
 */
package com.evdetra.sdk.act.fragment.changepwd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter.IModifiedPasswordPresenter;
import com.evdetra.sdk.presenter.impl.ModifiedPasswordPresenterImpl;
import com.evdetra.sdk.presenter.iview.IModifiedPasswordView;

public class ModifiedPasswordFragment extends BaseFragment<ModifiedPasswordPresenterImpl> implements IModifiedPasswordView {
    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private RelativeLayout rl_remember_password;
    private RelativeLayout rl_verify_code_get_psw;
    /**
     * Interface-typed presenter; created in onCreateBefore and null before that.
     */
    private IModifiedPasswordPresenter presenter;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ModifiedPasswordPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_modifiedpassword_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }

    @Override
    public void onBackMethod() {
        // Calls finish on EvdeTraManager.currentActivity, so it ends every screen hosted in that
        // activity and fails if the field is null.
        EvdeTraManager.currentActivity.finish();
    }

    @Override
    public void initView() {
        ll_head = (LinearLayout) currentView.findViewById(R.id.ll_head);

        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        rl_remember_password = (RelativeLayout) currentView.findViewById(R.id.rl_remember_password);
        rl_verify_code_get_psw = (RelativeLayout) currentView.findViewById(R.id.rl_verify_code_get_psw);
    }

    @Override
    public void initData() {
        // Only the title is set; the two option rows get their text from the layout.
        head_title.setText(R.string.eju_reset_pay_password);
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
        rl_remember_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the old-password check is left to the presenter; this fragment
                // only reports the click.
                presenter.skipRememberVerifyFragment();
            }
        });
        rl_verify_code_get_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to the verification-code route is likewise handled entirely by the
                // presenter.
                presenter.skipVerifyCodeFragment();
            }
        });

    }

}

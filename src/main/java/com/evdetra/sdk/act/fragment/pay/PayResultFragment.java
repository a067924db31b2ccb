/*
 * Shows the final payment result. updateIntent stores the code and message from the bundle, and
 * initData reveals the success panel and starts a one-shot frame animation for '000', or the
 * failure panel for anything else. When the success animation ends, the fragment reports the
 * success code to the SelectPayConfig result callback and finishes the activity; a confirm tap
 * reports the failure code and finishes it. updateIntent must run before initData, or the null
 * code shows the failure panel.
 */
package com.evdetra.sdk.act.fragment.pay;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.common.SelectPayConfig;
import com.evdetra.sdk.presenter.IPayResultPresenter;
import com.evdetra.sdk.presenter.impl.PayResultPresenterImpl;
import com.evdetra.sdk.presenter.iview.IPayResultView;
import com.evdetra.sdk.service.EvdeTraResultCode;
import com.evdetra.sdk.utils.anim.EjuAnimationDrawable;

public class PayResultFragment extends BaseFragment<PayResultPresenterImpl> implements IPayResultView {

    private ImageView iv_pay_success;
    private TextView tv_pay_success;

    private RelativeLayout ll_pay_fail;
    private RelativeLayout ll_pay_success;

    private TextView tv_error_message;

    private Button btn_confirm;


    private IPayResultPresenter presenter;
    private EjuAnimationDrawable anim;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new PayResultPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_pay_result_fragment;
    }

    @Override
    public void initView() {

        iv_pay_success = currentView.findViewById(R.id.iv_pay_success);
        iv_pay_success.setImageResource(R.drawable.evdetra_pay_success_frame_anim);
        tv_pay_success = currentView.findViewById(R.id.tv_pay_success);

        ll_pay_fail = currentView.findViewById(R.id.ll_pay_fail);
        ll_pay_success = currentView.findViewById(R.id.ll_pay_success);

        tv_error_message = currentView.findViewById(R.id.tv_error_message);

        btn_confirm = currentView.findViewById(R.id.btn_confirm);

        // Wraps the frame animation so its end triggers the success callback, which sends
        // param_msg as it stands when the animation ends.
        anim = new EjuAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.evdetra_pay_success_frame_anim)) {
            @Override
            public void onAnimationEnd() {
                ((SelectPayConfig) EvdeTraManager.getInstance().getConfigBuilder()).getPayResult().payResult(EvdeTraResultCode.PAY_SUCCESS_CODE.getCode(),
                        param_msg, DataManager.getInstance().getQueryMergeJson());
                EvdeTraManager.currentActivity.finish();
            }
        };

        // Plays once instead of looping, so the animation reaches an end.
        anim.setOneShot(true);
        iv_pay_success.setBackgroundDrawable(anim);

    }

    private String param_code;
    private String param_msg;

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if (bundle != null) {
            param_code = bundle.getString("code");
            param_msg = bundle.getString("msg");
        }
    }


    @Override
    public void initData() {
        // '000' is the same success code PayControl checks; null or any other code shows the
        // failure panel.
        if ("000".equals(param_code)) {
            ll_pay_success.setVisibility(View.VISIBLE);
            anim.start();

        } else {
            ll_pay_fail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    public void onBackMethod() {
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectPayConfig)EvdeTraManager.getInstance().getConfigBuilder()).getPayResult().payResult(EvdeTraResultCode.PAY_FAIL_CODE.getCode() ,
                        param_msg , DataManager.getInstance().getQueryMergeJson());
                EvdeTraManager.currentActivity.finish();
            }
        });
    }
}

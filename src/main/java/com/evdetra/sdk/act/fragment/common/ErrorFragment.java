/*
 * Shows a failure page with a title, a failure message, an error code line and a back button whose
 * action depends on the page that sent the user here. updateIntent reads "page_source_param" and
 * fills title, errorContent and errorState. It takes them from the withdraw or payment result
 * model held in DataManager, or uses fallback string resources when no model is there. initData
 * writes those three values into the views through StringUtils.formatNullString, since any of them
 * can still be null. The button listener switches on the same page_Source: it either reopens the
 * withdraw or recharge page with FragmentSwitchUtils.clearTopChangeFragment or finishes the
 * current activity.
 */
package com.evdetra.sdk.act.fragment.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.ResultTradeCode;
import com.evdetra.sdk.presenter.IErrorPresenter;
import com.evdetra.sdk.presenter.impl.ErrorPresenterImpl;
import com.evdetra.sdk.presenter.iview.IErrorView;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.KeyBoardManager;
import com.evdetra.sdk.utils.StringUtils;

/**错误界面
 */

public class ErrorFragment extends BaseFragment<ErrorPresenterImpl> implements IErrorView{

    private LinearLayout ll_head;
    private TextView head_title;
    private RelativeLayout head_back_relative;
    private ImageView iv_fail_icon;
    private TextView tv_fail_result;
    private TextView tv_fail_cause;
    private Button btn_error_back;
    /**
     * Assigned in onCreateBefore and returned by setPresenter.
     */
    private IErrorPresenter presenter;
    /**
     * title, errorContent and errorState stay null for any page source that updateIntent does not
     * match; errorState also stays null whenever a fallback message is used.
     */
    private String title;
    private String errorContent;
    private String errorState;
    /**
     * Holds 0 until updateIntent gets a non-null bundle, and -1 when that bundle has no
     * page_source_param entry; updateIntent and the button listener both branch on it.
     */
    private int page_Source;

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        presenter = new ErrorPresenterImpl(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_error_fragment;
    }

    @Override
    public View getHeadView() {
        return ll_head;
    }


    @Override
    public void initView() {
        ll_head=(LinearLayout) currentView.findViewById(R.id.ll_head);
        head_title = (TextView) currentView.findViewById(R.id.head_title);
        head_back_relative = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        iv_fail_icon = (ImageView) currentView.findViewById(R.id.iv_fail_icon);
        tv_fail_result=(TextView) currentView.findViewById(R.id.tv_fail_result);
        tv_fail_cause=(TextView) currentView.findViewById(R.id.tv_fail_cause);
        btn_error_back=(Button) currentView.findViewById(R.id.btn_error_back);
    }

    @Override
    public void initData() {
         // updateIntent must run before this for the texts to be filled; otherwise all three views
         // get formatNullString of null.
         head_title.setText(StringUtils.formatNullString(title));
         tv_fail_result.setText(StringUtils.formatNullString(errorContent));
         tv_fail_cause.setText(StringUtils.formatNullString(errorState));
         // View.setBackground needs API 16; below 16 the button keeps its layout background.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
             btn_error_back.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
         }
        KeyBoardManager.forceCloseKeyBoard(EvdeTraManager.currentActivity);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_error_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value that matches none of these three constants, such as -1 from a bundle
                // without the key, reaches the final else and finishes the activity, just as
                // SelectPay does.
                if(page_Source==EvdeTraManager.Withdraw_Fragment_Param)
                {
                    // Withdraw and recharge sources go back to their own page with a null
                    // argument, while SelectPay and all other sources close the activity.
                    FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.Withdraw_Fragment_Param,null);
                }else if(page_Source==EvdeTraManager.SelectPay_Fragment_Param)
                {
                    EvdeTraManager.currentActivity.finish();
                }else if(page_Source==EvdeTraManager.Recharge_Fragment_Param)
                {
                    FragmentSwitchUtils.clearTopChangeFragment(EvdeTraManager.Recharge_Fragment_Param,null);
                }else
                {
                    EvdeTraManager.currentActivity.finish();
                }
            }
        });
    }

    @Override
    public void updateIntent(Bundle bundle) {
        super.updateIntent(bundle);
        if(bundle!=null)
        {
            // -1 is the default when the key is missing.
            page_Source=bundle.getInt("page_source_param",-1);
            // 1004: withdrawal failed
            if(page_Source==EvdeTraManager.Withdraw_Fragment_Param)
            {
                title=EvdeTraManager.currentActivity.getResources().getString(R.string.eju_withdraw_fail);
                // Reads the withdraw result already stored in DataManager; it comes from there and
                // not from the bundle, so it must be stored before this page opens.
                ResultTradeCode resultTradeCode= DataManager.getInstance().getWithdrawCash();
                if(resultTradeCode!=null)
                {
                    errorContent=resultTradeCode.responseMsg;
                    // The error line is the eju_error_code string followed directly by
                    // responseCode, with no separator added here.
                    errorState=EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code)+resultTradeCode.responseCode;
                }else
                {
                    // Only the message is replaced here; errorState keeps its earlier value, null
                    // on a first call.
                    errorContent=EvdeTraManager.currentActivity.getResources().
                            getString(R.string.eju_withdraw_error_content);
                }
            }else if(page_Source==EvdeTraManager.Out_Sdk_Param
                    ||page_Source==EvdeTraManager.Recharge_Fragment_Param)
            {
                // Out_Sdk and Recharge sources share this title and the lookup below, and differ
                // only in their fallback message.
                title=EvdeTraManager.currentActivity.getResources().getString(R.string.eju_pay_fail);
                // The pay_error_param value picks the stored result model: "balancePay" gives
                // getBalancePay, "query_pay_param" gives getQueryPayment, and "quickPay" gives
                // getCheckQulcklyCode; any other value, or a missing key, leaves baseModel null.
                String pay_error_content=bundle.getString("pay_error_param");
                BaseModel baseModel=null;
                if("balancePay".equals(pay_error_content))
                {
                    baseModel=DataManager.getInstance().getBalancePay();
                }else if("query_pay_param".equals(pay_error_content))
                {
                    baseModel=DataManager.getInstance().getQueryPayment();
                }else if("quickPay".equals(pay_error_content))
                {
                    baseModel=DataManager.getInstance().getCheckQulcklyCode();
                }
                // A matched key whose DataManager getter returns null also takes the fallback
                // branch.
                if(baseModel!=null)
                {
                    errorContent=baseModel.responseMsg;
                    errorState=EvdeTraManager.currentActivity.getResources().getString(R.string.eju_error_code)+baseModel.responseCode;
                }else
                {
                    // The fallback chooses the message by source; page_Source can only be one of
                    // these two here, because the outer branch admits no other value.
                    if(page_Source==EvdeTraManager.Out_Sdk_Param) {
                        errorContent = EvdeTraManager.currentActivity.getResources().
                                getString(R.string.eju_pay_error_content);
                    }else if(page_Source==EvdeTraManager.Recharge_Fragment_Param){
                        errorContent=EvdeTraManager.currentActivity.getResources().
                                getString(R.string.eju_recharge_error_content);
                    }
                }
            }
        }
    }
    /**
     * Empty, so the back key does nothing on this page; the only way out is btn_error_back.
     */
    @Override
    public void onBackMethod() {

    }


}

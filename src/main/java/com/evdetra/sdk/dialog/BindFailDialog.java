/*
 * Shows the failure dialog after binding a bank card fails, and routes the user onward. Cancel
 * closes it and switches to the page stored in VerifyPayCodeFragment.page_Source. Retry closes it
 * and clears back to a page chosen from pageSource. One instance is kept per current activity, and
 * the setters return that instance so they can be chained before showDialog.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.utils.FragmentSwitchUtils;

/**
 * 绑定银行卡失败Dialog
 */
public class BindFailDialog extends BaseDialog {
    private TextView tv_bind_card_error_code;
    private TextView tv_bind_card_error_cause;
    private Button btn_bind_card_cancel;
    private Button btn_bind_card_agin;

    private BaseModel baseModel;

    /**
     * Defaults to 0 until setPageSource is called. Retry sends only the two select-pay values back
     * to their own page.
     */
    private int pageSource;//从哪个页面过来的
    private static BindFailDialog instance;

    /**
     * A new instance is made when BaseDialog's shared static activity no longer equals
     * EvdeTraManager.currentActivity, and the new instance starts with pageSource at 0 again.
     */
    public static synchronized BindFailDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BindFailDialog();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_dialog_bind_fail;
    }

    @Override
    int setDialogStyle() {
        return R.style.dateDialogTheme;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        tv_bind_card_error_code = (TextView) view.findViewById(R.id.tv_bind_card_error_code);
        tv_bind_card_error_cause = (TextView) view.findViewById(R.id.tv_bind_card_error_cause);
        btn_bind_card_cancel = (Button) view.findViewById(R.id.btn_bind_card_cancel);
        btn_bind_card_agin = (Button) view.findViewById(R.id.btn_bind_card_agin);
    }

    @Override
    public void initData() {
        super.initData();
        // Both buttons take their background from ColorConfig, and the cancel text uses the style
        // color set on EvdeTraManager's builder.
        btn_bind_card_agin.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        btn_bind_card_cancel.setBackground(ColorConfig.getInstance().getStyleColorStrokeCornerDrawable());
        btn_bind_card_cancel.setTextColor(EvdeTraManager.getInstance().getBuilder().getStyleColor());
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_bind_card_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //绑卡失败
                FragmentSwitchUtils.switchFragment(VerifyPayCodeFragment.page_Source, null);

            }
        });
        btn_bind_card_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Retry returns to a select-pay page when the dialog came from one; any other
                // pageSource goes to BindCard_Fragment_Param.
                if (FragmentManagerFactory.New_SelectPay_Fragment_Parm == pageSource || EvdeTraManager.SelectPay_Fragment_Param == pageSource) {
                    FragmentSwitchUtils.clearTopChangeFragment(pageSource, null);
                } else {
                    FragmentSwitchUtils.clearTopChangeFragment(FragmentManagerFactory.BindCard_Fragment_Param, null);
                }

            }
        });

    }

    /**
     * Both setters return the static instance, which is the same object as this only when the
     * dialog was obtained from getInstance.
     */
    public BindFailDialog setBindCard(BaseModel baseModel) {
        this.baseModel = baseModel;
        return instance;
    }
    public BindFailDialog setPageSource(int pageSource) {
        this.pageSource = pageSource;
        return instance;
    }
}

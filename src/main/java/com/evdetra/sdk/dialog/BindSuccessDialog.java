/*
 * Shows the success dialog after a bank card is bound, and its button switches to the next page
 * with a clear-top change. It does not extend BaseDialog. It keeps its own static host activity
 * and singleton, which is remade when EvdeTraManager.currentActivity changes, and builds its
 * AlertDialog inline. The next page is picked from VerifyPayCodeFragment.page_Source, while the
 * pageSource set through setPageSource is only passed along in the Bundle.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.fragment.pay.VerifyPayCodeFragment;
import com.evdetra.sdk.common.ColorConfig;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.TextViewColorUtil;

/**
 * 绑定银行卡成功Dialog
 */
public class BindSuccessDialog {
    private static BindSuccessDialog instance;

    /**
     * Separate from BaseDialog.mActivity. Each constructor call sets it, and getInstance compares
     * it with the current activity.
     */
    private static Activity mActivity;

    private AlertDialog dialog;

    /**
     * Stays -1 until setPageSource is called; a fresh instance from getInstance starts at -1
     * again.
     */
    private int pageSource=-1;//从哪个页面过来的

    public BindSuccessDialog() {

        mActivity = EvdeTraManager.currentActivity;

    }

    public static synchronized BindSuccessDialog getInstance() {
        if (instance == null || mActivity != EvdeTraManager.currentActivity) {
            instance = new BindSuccessDialog();
        }
        return instance;
    }

    private void creatView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.evdetra_dialog_bind_success, null);
        /**
         * 使用自定义主题
         */
        dialog = new AlertDialog.Builder(mActivity, R.style.dateDialogTheme).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);//可以在此设置显示的坐标
        dialog.setCanceledOnTouchOutside(false);//点击屏幕其他区域Dialog界面是否消失
        // show() precedes setContentView so the custom view is not replaced by the layout
        // AlertDialog installs when first shown.
        dialog.show();

        dialog.setContentView(view);
        TextView textView = (TextView) view.findViewById(R.id.tv_success_hint);
        // Colors part of the hint with red_do1632, passing 7 and 12 as range bounds. These bounds
        // count characters of the layout's text, so editing that text changes what is highlighted.
        textView.setText(TextViewColorUtil.changeTextColor(textView.getText().toString(), R.color.red_do1632, 7, 12));
        Button btn_bind_iknow = (Button) view.findViewById(R.id.btn_bind_iknow);
        btn_bind_iknow.setBackground(ColorConfig.getInstance().getStyleColorCornerDrawable());
        btn_bind_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle=new Bundle();
                // The source is stored under page_source_param, and an unset one is sent as -1.
                bundle.putInt("page_source_param",pageSource);

                 /*
                * 绑定银行卡成功后跳转的页面
                * */
                int nextPage;
                // Out_Sdk and Recharge sources go to SelectPay_Fragment_Param, Select_PayTools
                // goes to New_SelectPay_Fragment_Parm, and any other source returns to that same
                // page.
                if (EvdeTraManager.Out_Sdk_Param == VerifyPayCodeFragment.page_Source || EvdeTraManager.Recharge_Fragment_Param == VerifyPayCodeFragment.page_Source) {
                    nextPage = EvdeTraManager.SelectPay_Fragment_Param;
                } else if (FragmentManagerFactory.Select_PayTools_Fragment_Parm == VerifyPayCodeFragment.page_Source) {
                    nextPage = FragmentManagerFactory.New_SelectPay_Fragment_Parm;
                } else {
                    nextPage = VerifyPayCodeFragment.page_Source;
                }
                FragmentSwitchUtils.clearTopChangeFragment(nextPage,bundle);
                // The dialog is dismissed only after the fragment switch is requested.
                dialog.dismiss();
            }
        });

    }

    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            creatView();
        }
    }

    public BindSuccessDialog setPageSource(int pageSource) {
        this.pageSource = pageSource;
        return instance;
    }
}

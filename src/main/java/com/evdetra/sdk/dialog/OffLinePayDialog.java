/*
 * Asks the user to confirm an offline payment in the common dialog style. initListener uses the
 * views that initView looks up, so initView has to run first. Cancel only dismisses the dialog,
 * while confirm runs the ConfirmCall given to the constructor and then dismisses.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

public class OffLinePayDialog extends BaseDialog {
    private TextView tv_confirm;
    private TextView tv_cancel;
    ConfirmCall confirmCall;

    public OffLinePayDialog(ConfirmCall confirmCall) {
        this.confirmCall = confirmCall;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_offline_pay_dialog;
    }

    @Override
    int setDialogStyle() {
        return R.style.ComomnDialog;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing, and a null confirmCall
                // passed to the constructor would throw here when confirm is tapped.
                confirmCall.callBack();
                dismiss();
            }
        });
    }


    /**
     * Hook the caller supplies; it runs on confirm, just before the dialog closes.
     */
    public interface ConfirmCall {
        void callBack();
    }
}

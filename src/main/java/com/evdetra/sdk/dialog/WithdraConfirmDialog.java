/*
 * Asks the user to confirm a withdrawal, showing a caller-supplied message above cancel and
 * confirm buttons. initView copies the message into its text view once, so setWithdrawMessage must
 * be called before initView runs. Cancel only dismisses, while confirm calls the
 * WithdrawConfirmCallback and then dismisses.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

public class WithdraConfirmDialog extends BaseDialog {
    private TextView tv_cancel_withdraw;// 取消
    private TextView tv_confirm_withdraw;// 确定
    private TextView tv_withdraw_message;// 消息
    private WithdrawConfirmCallback withdrawConfirmCallback;
    private String withdraw_message;

    public WithdraConfirmDialog(WithdrawConfirmCallback withdrawConfirmCallback) {
        this.withdrawConfirmCallback = withdrawConfirmCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_dialog_withdraw_confirm;
    }

    @Override
    int setDialogStyle() {
        return R.style.ComomnDialog;
    }


    /**
     * Only stores the text, so a call made after initView leaves the view unchanged. A null value
     * shows an empty message.
     */
    public void setWithdrawMessage(String mWithdraw_message) {
        withdraw_message = mWithdraw_message;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_withdraw_message = (TextView) view.findViewById(R.id.tv_withdraw_message);
        tv_cancel_withdraw = (TextView) view.findViewById(R.id.tv_cancel_withdraw);
        tv_confirm_withdraw = (TextView) view.findViewById(R.id.tv_confirm_withdraw);
        tv_withdraw_message.setText(withdraw_message);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_cancel_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                withdrawConfirmCallback.callBack();
                dismiss();
            }
        });
    }


    /**
     * Hook the caller supplies; it runs on confirm, just before the dialog closes.
     */
    public interface WithdrawConfirmCallback {
        void callBack();
    }
}

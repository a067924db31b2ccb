/*
 * Shows a bind-card tip dialog with a single confirm control. Tapping it runs the ComfirmCallBack
 * given to the constructor and then closes the dialog. The no-argument BaseDialog constructor runs
 * first and stores EvdeTraManager.currentActivity as the host.
 */
package com.evdetra.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.evdetra.sdk.R;

/**
 * 绑定银行卡的提示Dialog
 */
public class BindCardTipDialog extends BaseDialog {
    private TextView tv_bind_confirm;
    private ComfirmCallBack comfirmCallBack;

    /**
     * The callback is stored as given and is invoked on the confirm tap, so it must be non-null by
     * then.
     */
    public BindCardTipDialog(ComfirmCallBack comfirmCallBack) {
        this.comfirmCallBack = comfirmCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_dialog_bind_card_tip;
    }

    @Override
    int setDialogStyle() {
        return R.style.ComomnDialog;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        tv_bind_confirm = (TextView) view.findViewById(R.id.tv_bind_confirm);

    }

    @Override
    public void initListener() {
        super.initListener();
        tv_bind_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comfirmCallBack.comfirm();
                dismiss();
            }
        });
    }

    public interface ComfirmCallBack {
        void comfirm();
    }
}

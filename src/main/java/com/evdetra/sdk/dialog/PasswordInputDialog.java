/*
 * Shows the password-input layout in the common dialog style, and asks KeyBoardManager to open the
 * soft keyboard as soon as the dialog is constructed, before it is shown.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.view.View;

import com.evdetra.sdk.R;
import com.evdetra.sdk.utils.KeyBoardManager;

public class PasswordInputDialog extends BaseDialog {
    public PasswordInputDialog(Activity activity) {
        super(activity);
        KeyBoardManager.openKeyBoard(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.evdetra_dialog_pwd_input;
    }

    @Override
    int setDialogStyle() {
        return R.style.ComomnDialog;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

}

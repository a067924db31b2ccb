package com.evdetra.sdk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.evdetra.sdk.R;

/**
 * Dialog等待的加载框
 */
public class DialogProgressUtils {
    private ProgressDialog dialog;
    private static Context mContext;
    private static DialogProgressUtils instance;

    public DialogProgressUtils(Context context) {
        mContext = context;
    }

    /**
     * A different Context replaces the instance and first dismisses the old instance's dialog, so
     * no dialog is left that nothing can dismiss. A dismiss for one Context only affects that
     * Context's dialog.
     */
    public static synchronized DialogProgressUtils getInstance(Context context) {
        if (instance == null || context != mContext) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new DialogProgressUtils(context);
        }

        return instance;
    }

    /**
     * The dialog is created once per instance and cannot be dismissed by touching outside.
     * Repeated calls while it is showing do nothing.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new HoloProgressDialog(mContext, R.style.ProgressDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

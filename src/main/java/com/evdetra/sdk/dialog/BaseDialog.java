/*
 * Serves as the base for custom AlertDialogs: subclasses supply a layout and a style, and override
 * initView, initData and initListener, which creatView calls in that order after the layout is
 * attached. showDialog toggles, dismissing a showing dialog and otherwise building and showing a
 * fresh one. The host Activity is static, so every subclass shares whichever one the latest
 * constructor stored.
 */
package com.evdetra.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evdetra.sdk.EvdeTraManager;

public abstract class BaseDialog{
    private int location = Gravity.CENTER;
    private Boolean isOutside = true;
    public static Activity mActivity;

    private AlertDialog dialog;

    public BaseDialog(Activity activity) {
        mActivity = activity;
    }

    public BaseDialog() {
        mActivity = EvdeTraManager.currentActivity;

    }

    abstract int setDialogStyle();

    public abstract int getLayoutId();
    private void creatView() {
        View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        /**
         * 使用自定义主题
         */
        dialog = new AlertDialog.Builder(mActivity, setDialogStyle()).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(location);//可以在此设置显示的坐标
       dialog.setCanceledOnTouchOutside(isOutside);//点击屏幕其他区域Dialog界面是否消失
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        dialog.show();

        dialog.setContentView(view);
        // initView must run before initListener, since subclasses attach listeners to the views
        // they find in initView.
        initView(view);
        initData();
        initListener();
    }

    public void initView(View view) {

    }

    public void initData() {

    }

    public void initListener() {

    }

    /**
     * Each call that does not dismiss inflates a new view and a new AlertDialog, so the fields
     * bound in initView are replaced.
     */
    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            creatView();
        }
    }
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setLocation(int location) {
        this.location = location;
    }
    public void setIsOutside(Boolean isOutside) {
        this.isOutside = isOutside;
    }
}

/*
 * Base screen for the MVP layer. onCreate sets the layout, builds the presenter through
 * getPresenter and then calls initData, initWidget and initListener, and onDestroy detaches the
 * presenter. It also gives presenters the IBaseView actions, with one reusable progress dialog.
 */
package com.prilania.qslmarket.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.prilania.qslmarket.common.utils.StatusBarUtil;
import com.prilania.qslmarket.common.widget.dialog.HoloProgressDialog;

/**
 * Sets the layout, creates the presenter and runs initData, initWidget and initListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;
    private HoloProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected abstract void initWidget();

    protected abstract void initListener();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initWidget can find its views, and the presenter exists
        // before initData so that hook can use it.
        setContentView(getLayoutId());
        mPresenter = getPresenter();
        initData();
        initWidget();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Detaching clears the presenter's pending requests, so getPresenter must not return null.
        mPresenter.detach();
        super.onDestroy();
    }

    public void setStatusBarColor(@ColorRes int color) {
        StatusBarUtil.Factory.setStatusBarColor(this, color, true);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is created on first use and then reused; the isShowing check keeps repeated
        // calls from showing it again.
        if (mProgressDialog == null) {
            mProgressDialog = new HoloProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void switchActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void finishActivity() {
        finish();
    }
}

/*
 * Base fragment for the MVP layer. The presenter is built in onCreate, before any view exists, so
 * it lives as long as the fragment and outlasts a rebuilt view. Each time a view is created,
 * initData, initWidget and initListener run again on it. onDestroy detaches the presenter, and the
 * IBaseView actions go through the host activity, so they need the fragment attached.
 */
package com.prilania.qslmarket.base.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prilania.qslmarket.common.widget.dialog.HoloProgressDialog;
import com.prilania.qslmarket.module.webview.WebViewActivity;

/**
 * Inflates the layout and, once the view exists, runs initData, initWidget and initListener in that order.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected P mPresenter;
    private HoloProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected abstract void initWidget();

    protected abstract void initListener();

    protected void initData() {
    }

    public P getMPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initWidget();
        initListener();
    }

    @Override
    public void onDestroy() {
        // This runs at fragment destruction, not view destruction, so requests survive a
        // back-stack view rebuild.
        mPresenter.detach();
        super.onDestroy();
    }

    public void switchWebViewActivity(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void showProgressDialog() {
        // There is one dialog per fragment, created lazily on the activity and reused by later
        // calls.
        if (mProgressDialog == null) {
            mProgressDialog = new HoloProgressDialog(getActivity());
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
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void switchActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }
}

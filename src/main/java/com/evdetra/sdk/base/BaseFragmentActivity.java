/*
 * A base host activity. In onCreate it makes itself EvdeTraManager.currentActivity and runs
 * onCreateBefore. It then sets the layout, creates and starts the presenter, and calls initIntent,
 * initView and initData in that order. Presenter hooks follow the activity lifecycle, and a null
 * presenter is skipped.
 */
package com.evdetra.sdk.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evdetra.sdk.EvdeTraManager;

/**
 * Host activity base: becomes EvdeTraManager.currentActivity and runs the init hooks in order.
 */
public abstract class BaseFragmentActivity<P extends IBasePresenter> extends FragmentActivity {

    private IBasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so code inside the hooks already sees this activity as
        // current.
        EvdeTraManager.currentActivity = this;
        onCreateBefore();
        // The layout is set before initView, so views can be looked up there.
        setContentView(setContentViewId());
        presenter = setPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void onCreateBefore() {
    }

    public abstract IBasePresenter setPresenter();

    public abstract int setContentViewId();

    public void initIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }
}

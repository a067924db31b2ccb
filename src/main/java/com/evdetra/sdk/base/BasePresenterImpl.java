/*
 * A presenter whose four lifecycle hooks do nothing, for subclasses to override only what they
 * need.
 */
package com.evdetra.sdk.base;

/**
 * Presenter base with empty lifecycle hooks.
 */
public class BasePresenterImpl implements IBasePresenter {

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}

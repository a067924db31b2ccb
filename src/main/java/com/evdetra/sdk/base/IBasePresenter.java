/*
 * Lifecycle callbacks a presenter receives: create, resume, pause and destroy.
 */
package com.evdetra.sdk.base;

public interface IBasePresenter {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}

/*
 * Declares setTimeCount, a single callback that a presenter invokes on the view.
 */
package com.evdetra.sdk.presenter.iview;

public interface IVerifyStatusView {

    void setTimeCount();
}

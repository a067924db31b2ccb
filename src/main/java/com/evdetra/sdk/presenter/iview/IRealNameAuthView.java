/*
 * A single callback through which a presenter hands the view a name string.
 */
package com.evdetra.sdk.presenter.iview;

public interface IRealNameAuthView {

    /**
     * 显示真实姓名
     */
    void setName(String name);
}

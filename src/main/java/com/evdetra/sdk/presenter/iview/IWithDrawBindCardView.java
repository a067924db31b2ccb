/*
 * Lets a presenter hand the view the real name to show.
 */
package com.evdetra.sdk.presenter.iview;

public interface IWithDrawBindCardView {

    /**
     * 设置真实姓名
     *
     * @param realName
     */
    void setName(String realName);
}

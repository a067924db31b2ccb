/*
 * Pair of callbacks for the start and the end of a wheel's scrolling.
 */
package com.prilania.qslmarket.common.widget.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheelView);

    void onScrollingFinished(WheelView wheelView);
}

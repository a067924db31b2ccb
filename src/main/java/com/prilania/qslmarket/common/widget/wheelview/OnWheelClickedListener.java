/*
 * Callback that receives the wheel view and the index of the clicked item.
 */
package com.prilania.qslmarket.common.widget.wheelview;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheelView, int itemIndex);
}

/*
 * Callback that receives the wheel view plus its old and new values.
 */
package com.prilania.qslmarket.common.widget.wheelview;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheelView, int oldValue, int newValue);
}

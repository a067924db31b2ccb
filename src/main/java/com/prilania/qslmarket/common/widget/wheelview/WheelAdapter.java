/*
 * Text-based wheel data source that gives an item count, a string per index and a maximum length.
 */
package com.prilania.qslmarket.common.widget.wheelview;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}

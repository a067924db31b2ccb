/*
 * Contract for a view-producing wheel adapter: it reports the item count, builds item and empty
 * views that may reuse a passed-in view, and registers data-change observers.
 */
package com.prilania.qslmarket.common.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for wheel adapter.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}

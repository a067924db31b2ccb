package com.prilania.qslmarket.base;

import android.content.Context;

import com.prilania.qslmarket.common.widget.quickentry.QuickEntryGridView;

/**
 * ListView adapter over a list of items, with its ViewHolder: QuickEntryGridView's adapter base under the name its
 * other callers use.
 */
public abstract class BasicAdapter<E> extends QuickEntryGridView.MyBaseAdapter<E> {

    /**
     * Adds nothing. All behaviour comes from QuickEntryGridView.MyBaseAdapter.
     */
    public BasicAdapter(Context context) {
        super(context);
    }
}

/*
 * Caches the child views of one item by id, so each findViewById runs once per holder however
 * often the row is rebound.
 */
package com.prilania.qslmarket.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Finds each child view of the item once and keeps it.
 */
public class BaseRVViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRVViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }
}

/*
 * Holds a list of items for an Android BaseAdapter and leaves row building to subclasses. add
 * replaces the held items and updateData appends to them, and both refresh the attached list view
 * through notifyDataSetChanged. The nested ViewHolder caches a row's child views in a SparseArray
 * that it stores as that row view's tag.
 */
package com.evdetra.sdk.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础适配器
 */
public abstract class BaseEvdeTraAdapter<E> extends BaseAdapter {

    protected Context mContext;
    public LayoutInflater mInflater;
    protected List<E> mDataCache;

    public BaseEvdeTraAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void add(List<E> data) {
        if (data == null) return;
        if (null == mDataCache) { mDataCache = new ArrayList<>(); }
        // Clearing first makes add a replace rather than an append: a cache of 3 items given a
        // list of 2 ends with 2.
        mDataCache.clear();
        mDataCache.addAll(data);

        notifyDataSetChanged();
    }

    public void updateData(List<E> data) {
        if (data == null) return;
        if (null == mDataCache) { mDataCache = new ArrayList<>(); }
        mDataCache.addAll(data);

        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mDataCache == null ? 0 : mDataCache.size();
    }

    /**
     * With no cache yet this returns null; otherwise an out-of-range position makes the list's get
     * throw.
     */
    @Override public E getItem(int position) {
        return mDataCache == null ? null : mDataCache.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    public List<E> getmDataCache() {
        return mDataCache;
    }

    public static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The row view's tag is reserved for this SparseArray, so any other tag object makes
            // this cast throw.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (null == viewHolder) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                // A null lookup result is stored as well, and SparseArray.get then returns null
                // again, so that id is looked up anew each call.
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}

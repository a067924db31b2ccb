/*
 * Base for wheel adapters that show text. Subclasses supply getItemText. getView either creates a
 * bare TextView or inflates a layout, and getTextView finds the TextView to fill.
 * configureTextView and configureCurrentTextView style the normal and the current item. Registered
 * DataSetObservers are only kept in a list here.
 */
package com.prilania.qslmarket.common.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts, shown in plain TextViews unless an item layout is given.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Sentinel for itemResourceId that makes getView create a bare TextView instead of inflating.
     */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    /**
     * Sentinel for itemTextResourceId meaning the item view itself is the TextView.
     */
    protected static final int NO_RESOURCE = 0;

    protected Context context;

    protected int itemResourceId;

    protected int itemTextResourceId;

    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
        this.itemTextResourceId = NO_RESOURCE;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given, and otherwise builds one from itemResourceId.
        return convertView != null ? convertView : getView(itemResourceId, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        return LayoutInflater.from(context).inflate(resource, parent, false);
    }

    protected TextView getTextView(View view, int textResource) {
        // With no text id, a view that is not a TextView yields null. With a text id, the child
        // found by findViewById is cast.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        return textResource != NO_RESOURCE ? (TextView) view.findViewById(textResource) : null;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        // A size with no unit is in sp. The current item uses 18 against 16 for the others.
        view.setTextSize(16);
        view.setTypeface(Typeface.DEFAULT);
        view.setLines(1);
    }

    protected void configureCurrentTextView(TextView view) {
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setLines(1);
    }
}

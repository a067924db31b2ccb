/*
 * Wheel adapter that serves items from a caller-supplied string list, appends a label to each item
 * and styles one chosen index differently. getItem reuses or inflates the row view, finds its text
 * view, records each distinct text view in the list that getTestViews returns, then sets the text
 * and style. setLabel and setPosition affect only rows built after the call, since getItem reads
 * both fields each time.
 */
package com.prilania.qslmarket.common.widget.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    /**
     * Distinct text views filled so far, kept in first-seen order; nothing clears this list.
     */
    private ArrayList<View> textViews = new ArrayList<>();

    /**
     * 数据源
     */
    private ArrayList<String> stringList = new ArrayList<>();

    private Context context;

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show through getItemsCount and
     * getItemText.
     */
    public NumericWheelAdapter(Context context, ArrayList<String> stringList) {
        super(context);
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public CharSequence getItemText(int index) {
        return stringList.get(index);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemsCount() {
        return stringList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0 to size minus one get null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }

            TextView textView = getTextView(convertView, itemTextResourceId);
            // Skips a text view that is already recorded when a recycled row comes back.
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                // 文字后追加单位
                textView.setText(text + label);

                // -1: 使用默认的 TextView 样式
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    // Example: with position 2, index 2 gets the current-item style and indexes 0,
                    // 1 and 3 get the normal one.
                    if (index == position) {
                        configureCurrentTextView(textView);
                    } else {
                        configureTextView(textView);
                    }
                }
            }
            return convertView;
        }
        return null;
    }

    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }
}

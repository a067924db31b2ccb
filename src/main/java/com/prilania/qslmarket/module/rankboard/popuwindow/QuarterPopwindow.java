/*
 * Shows a full-width drop-down list of cumulative quarter ranges that have already ended this
 * year, built once from the current date when the popup is constructed. initView looks up the
 * list, fills the strings list through initQuarterData and hands it to the inner adapter. The host
 * attaches a click listener with setOnItemClick and marks the chosen row with setCheckedIndex,
 * which redraws the list.
 */
package com.prilania.qslmarket.module.rankboard.popuwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.base.BasicAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuarterPopwindow extends PopupWindow {

    private Context context;
    private ListView mListView;
    public QuarterAdapter mAdapter;
    private List<String> strings = new ArrayList<>();

    public QuarterPopwindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_quarter, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        initView();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void initView() {
        mListView = (ListView) getContentView().findViewById(R.id.lv_quarter);

        initQuarterData();

        mAdapter = new QuarterAdapter(context);
        mListView.setAdapter(mAdapter);
        mAdapter.setData(strings);
    }

    public void setOnItemClick(AdapterView.OnItemClickListener onItemClickListener) {
        mListView.setOnItemClickListener(onItemClickListener);
    }

    public void initQuarterData() {
        // Calendar.MONTH counts from 0, hence the +1; (month + 2) / 3 then maps months 1-12 to
        // quarters 1-4, for example August: (8 + 2) / 3 = 3, which adds the first two ranges.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int quarter = (month + 3 - 1) / 3;
        // In the first quarter no branch matches and the list stays empty; calling this method
        // again appends duplicates because the list is never cleared.
        if (quarter == 4) {
            strings.add("1季度");
            strings.add("1-2季度");
            strings.add("1-3季度");
        } else if (quarter == 3) {
            strings.add("1季度");
            strings.add("1-2季度");
        } else if (quarter == 2) {
            strings.add("1季度");
        }
    }

    public class QuarterAdapter extends BasicAdapter<String> {

        /**
         * Defaults to 0, so the first row is highlighted until setCheckedIndex is called.
         */
        private int checkedIndex;

        public QuarterAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(QuarterPopwindow.this.context).inflate(R.layout.popwindow_quarter_item, null);
            }
            ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);
            TextView tv_text = ViewHolder.get(convertView, R.id.tv_text);
            // Both branches set visibility and color because convertView may be a recycled row
            // still carrying the other state.
            if (checkedIndex == position) {
                iv_check.setVisibility(View.VISIBLE);
                tv_text.setTextColor(ContextCompat.getColor(QuarterPopwindow.this.context, R.color.color_ffd528));
            } else {
                iv_check.setVisibility(View.GONE);
                tv_text.setTextColor(ContextCompat.getColor(QuarterPopwindow.this.context, R.color.color_333333));
            }
            tv_text.setText(getItem(position));
            return convertView;
        }

        public void setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
            notifyDataSetChanged();
        }
    }

}

/*
 * A GridView of quick-entry tiles, each with an icon and a text, where a tile with a non-empty URL
 * opens WebViewActivity with that URL in the "url" extra. Callers set the text, icon and URL
 * lists, then call init, which checks the first two, builds the adapter and keeps the activity
 * used to start pages. All three lists are read by the tile position, so the icon and URL lists
 * need at least as many entries as the text list.
 */
package com.prilania.qslmarket.common.widget.quickentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.qslmarket.R;
import com.prilania.qslmarket.module.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：快捷入口网格 GridView <br />
 */

public class QuickEntryGridView extends GridView implements AdapterView.OnItemClickListener {

    private List<String> mQuickEntryTexts;

    private List<Integer> mIcons;

    private List<String> mUrl;

    private Activity activity;

    public QuickEntryGridView(Context context) {
        super(context);
    }

    public QuickEntryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public QuickEntryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes the grid measure all rows and take their full height instead
        // of scrolling itself; the shift keeps the size clear of the top two bits, which hold the
        // mode.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mUrl is not checked by init, so setHtml has to run before any click; an empty URL leaves
        // the tile inert.
        if (!mUrl.get(position).isEmpty()) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", mUrl.get(position));
            activity.startActivity(intent);
        }
    }

    public void setQuickEntryText(List<String> quickEntryText) {
        this.mQuickEntryTexts = quickEntryText;
    }

    public void setQuickIcon(List<Integer> icon) {
        this.mIcons = icon;
    }

    public void setHtml(List<String> url) {
        this.mUrl = url;
    }

    /**
     * Throws NullPointerException when the text or icon list is null or empty. The adapter copies
     * the text list, so its size at this call sets the tile count, while getView still reads the
     * current lists directly.
     */
    public void init(Activity activity) throws Exception {
        if (mQuickEntryTexts == null || mQuickEntryTexts.size() == 0) {
            throw new NullPointerException("please setQuickEntryText");
        }
        if (mIcons == null || mIcons.size() == 0) {
            throw new NullPointerException("please setQuickIcon");
        }
        QuickEntryAdapter quickEntryAdapter = new QuickEntryAdapter(getContext());
        setAdapter(quickEntryAdapter);
        quickEntryAdapter.setData(mQuickEntryTexts);
        setOnItemClickListener(this);
        this.activity = activity;
    }

    public class QuickEntryAdapter extends MyBaseAdapter<String> {

        public QuickEntryAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new tile is inflated only when no recycled view is passed in; ViewHolder then
                // caches the child lookups on that view.
                convertView = View.inflate(mContext, R.layout.quick_entry_item, null);
            }
            TextView textView = ViewHolder.get(convertView, R.id.quick_entry_text);
            ImageView imageView = ViewHolder.get(convertView, R.id.quick_entry_icon);

            imageView.setImageResource(mIcons.get(position));
            textView.setText(mQuickEntryTexts.get(position));
            return convertView;
        }
    }


    /**
     * List-backed adapter base: mDataCache stays null until data arrives, and until then the count
     * is 0 and getItem returns null.
     */
    public static abstract class MyBaseAdapter<E> extends BaseAdapter {
        protected List<E> mDataCache;
        protected Context mContext;
        public LayoutInflater mInflater;

        public MyBaseAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the cached items with a copy of datas; null is ignored and keeps the old items.
         */
        public void setData(List<E> datas) {
            if (datas == null) {
                return;
            }
            if (mDataCache == null) {
                mDataCache = new ArrayList<E>();
            }
            mDataCache.clear();
            mDataCache.addAll(datas);

            notifyDataSetChanged();
        }

        /**
         * 设置更多数据
         *
         * @param datas - list of data
         */
        public void updateData(List<E> datas) {
            if (datas == null) {
                return;
            }

            if (mDataCache == null) {
                mDataCache = new ArrayList<E>();
            }
            // Appends without clearing, so a cache of 3 items plus a list of 2 gives a count of 5.
            mDataCache.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public E getItem(int position) {
            // A position outside the cached list throws IndexOutOfBoundsException.
            return mDataCache == null ? null : mDataCache.get(position);
        }

        public List<E> getmDataCache() {
            return mDataCache;
        }

        @Override
        public int getCount() {
            return mDataCache == null ? 0 : mDataCache.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public static class ViewHolder {
            @SuppressWarnings("unchecked")
            public static <T extends View> T get(View view, int id) {
                // Child views are cached in a SparseArray keyed by id and kept in the view's tag,
                // so the tag must not hold anything else.
                SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
                if (viewHolder == null) {
                    viewHolder = new SparseArray<View>();
                    view.setTag(viewHolder);
                }
                View childView = viewHolder.get(id);
                // A missing child is stored as null and searched for again on the next call.
                if (childView == null) {
                    childView = view.findViewById(id);
                    viewHolder.put(id, childView);
                }
                return (T) childView;
            }
        }
    }
}

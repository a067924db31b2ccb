package com.prilania.qslmarket.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prilania.qslmarket.common.widget.quickentry.QuickEntryGridView;

/**
 * PagerAdapter whose pages come from getView, as in a list adapter.
 */
public abstract class BasicPagerAdapter extends PagerAdapter {

    protected Context mContext;

    public BasicPagerAdapter(Context context) {
        mContext = context;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is always null: pages are never recycled, and each one is built anew.
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed pages are dropped rather than reused, which matches the null convertView above.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is itself the key object that instantiateItem returns.
        return view == object;
    }

    /**
     * Keeps a page's child views in its tag so each is looked up once, as list rows do.
     */
    public static class ViewHolder {
        public static <T extends View> T get(View view, int id) {
            return QuickEntryGridView.MyBaseAdapter.ViewHolder.get(view, id);
        }
    }
}

/*
 * Pager adapter over a fixed list of prebuilt page views: instantiateItem adds the view at that
 * position to the container and returns the view itself as the page key, which is why
 * isViewFromObject can compare by identity and destroyItem removes that same view.
 */
package com.prilania.qslmarket.module.start.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewPager适配器
 */
public class WelcomePageAdapter extends PagerAdapter {

    /**
     * 界面列表
     */
    private List<View> views;

    public WelcomePageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}

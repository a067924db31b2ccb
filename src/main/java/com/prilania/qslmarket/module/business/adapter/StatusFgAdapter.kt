/*
 * Hands a ViewPager the given fragments by position, with each page title taken from titls at the
 * same index.
 */
package com.prilania.qslmarket.module.business.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class StatusFgAdapter (var fm: FragmentManager,
                       var fragments: List<Fragment>, var titls: List<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * titls needs at least as many entries as fragments, or this lookup goes out of range.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titls[position]
    }
}

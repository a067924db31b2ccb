/*
 * Supplies a pager with a fixed list of fragments and a parallel list of tab titles, matched by
 * index.
 */
package com.prilania.qslmarket.module.rankboard.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * 排行页面fragment带标签页
 */
class RankTypeAdapter(var fm: FragmentManager, var fragments: List<Fragment>, var titls: List<String>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count comes from fragments, so titls needs at least as many entries or this lookup
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = titls[position]
}

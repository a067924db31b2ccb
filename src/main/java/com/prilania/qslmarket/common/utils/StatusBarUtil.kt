/*
 * Wraps ImmersionBar setup for activities and fragments in helpers on a companion object named
 * Factory, callable without an instance. Each helper starts from ImmersionBar.with for its target,
 * chains options and finishes with init. The colour helpers also set fitsSystemWindows(true), so
 * content is padded below the coloured status bar. The full-screen helpers pass false to
 * fullScreen.
 */
package com.prilania.qslmarket.common.utils

import android.app.Activity
import android.support.annotation.ColorRes
import android.support.v4.app.Fragment

import com.gyf.barlibrary.ImmersionBar

class StatusBarUtil{
    companion object Factory{
        /**
         * 设置activity状态栏颜色
         * @param activity 上下文
         * @param color 颜色
         * @param isDarkFont 是否改变状态栏字体颜色
         */
        fun setStatusBarColor(activity: Activity, @ColorRes color:Int,isDarkFont:Boolean){
            ImmersionBar.with(activity)
                    .statusBarColor(color)
                    .statusBarDarkFont(isDarkFont,0.2f)
                    .fitsSystemWindows(true)
                    .init()
        }

        /**
         * 全屏
         * @param fragment
         */
        fun fullScreen(fragment: Fragment){
            ImmersionBar.with(fragment)
                    .fullScreen(false)
                    .init()
        }

        /**
         * 全屏
         * @param activity 上下文
         */
        fun fullScreen(activity: Activity){
            // Unlike the fragment overload, this one also asks for dark status-bar text.
            ImmersionBar.with(activity)
                    .fullScreen(false)
                    .statusBarDarkFont(true,0.2f)
                    .init()
        }

        /**
         * 设置Fragment状态栏颜色
         * @param fragment
         * @param color 颜色
         * @param isDarkFont 是否改变状态栏字体颜色
         */
        fun setStatusBarColor(fragment: Fragment, @ColorRes color:Int,isDarkFont:Boolean){
            ImmersionBar.with(fragment)
                    .statusBarColor(color)
                    .statusBarDarkFont(isDarkFont,0.2f)
                    .fitsSystemWindows(true)
                    .init()
        }

        /**
         * 初始化状态栏
         * @param activity 上下文
         */
        fun initStatusBar(activity: Activity){
            // Applies ImmersionBar with its defaults only, setting no colour or font options.
            ImmersionBar.with(activity)
                    .init()
        }
    }
}

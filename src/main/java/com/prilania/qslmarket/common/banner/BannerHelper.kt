/*
 * Configures a Banner to load the given images through GlideImageLoader, auto-play them every 5000
 * ms with fixed style and indicator settings, and then start it.
 */
package com.prilania.qslmarket.common.banner

import com.youth.banner.Banner

class BannerHelper {
    fun bannerStart(banner: Banner, images: List<String>){
        // 设置banner样式
        banner.setBannerStyle(1)
        // 设置图片加载器
        banner.setImageLoader(GlideImageLoader())
        // 设置图片集合
        banner.setImages(images)
        // 设置自动轮播
        banner.isAutoPlay(true)
        // 设置轮播时间
        banner.setDelayTime(5000)
        // 设置指示器位置
        banner.setIndicatorGravity(6)
        // banner启动
        banner.start()
    }
}

/*
 * Adapts Glide to the Banner library's ImageLoader, so that each banner page loads its path
 * through Glide into the ImageView that the base class creates.
 */
package com.prilania.qslmarket.common.banner

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * @Description:Banner自带的图片加载工具
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // The load is skipped when either argument is null, since Glide.with and into need
        // non-null values.
        if (context != null && imageView != null) {
            Glide.with(context).load(path).into(imageView)
        }
    }
    override fun createImageView(context: Context?): ImageView {
        // 这里可以自定义ImageView
        return super.createImageView(context)
    }
}

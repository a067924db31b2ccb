/*
 * Singleton that loads images into ImageViews through Glide with prebuilt RequestOptions that
 * share one placeholder and error image, normal priority and full disk caching, each adding its
 * own transformation. The rounded-corner options are built in the private constructor, while the
 * blur and blur-plus-rounded options are created on the first call of the matching showBlurImage
 * overload and reused afterwards.
 */
package com.prilania.qslmarket.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prilania.qslmarket.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide加载图片工具类
 */

public class GlideHelper {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and option is
     * already built.
     */
    private static final GlideHelper instance = new GlideHelper();
    RequestOptions option;
    RequestOptions blurOption;
    RequestOptions roundBlurOption;

    private GlideHelper() {
        // Corner radius 4 with zero margin on all four corners, applied as the bitmap
        // transformation.
        option = new RequestOptions()
                .placeholder(R.mipmap.deafaut_image)
                .error(R.mipmap.deafaut_image)
                .priority(Priority.NORMAL)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(4, 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static GlideHelper getInstance() {
        return instance;
    }

    public void showImage(Context context, String url, ImageView image) {
        // Glide.with(context) ties the request to that context's lifecycle, and the url string is
        // the model being loaded.
        Glide.with(context).load(url).apply(option).into(image);
    }

    public void showBlurImage(Context context, String url, ImageView image) {
        // blurOption is built lazily on first use: blur alone.
        if (blurOption == null) {
            blurOption = new RequestOptions()
                    .placeholder(R.mipmap.deafaut_image)
                    .error(R.mipmap.deafaut_image)
                    .priority(Priority.NORMAL)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        Glide.with(context).load(url).apply(blurOption).into(image);
    }

    /**
     * Loads a resource id instead of a URL, with blur plus rounded corners.
     */
    public void showBlurImage(Context context, int  resId, ImageView image) {
        if (roundBlurOption == null) {
            // MultiTransformation runs its parts in the order given, so the image is blurred with
            // radius 20 first and its corners are rounded with radius 2 afterwards.
            MultiTransformation trans = new MultiTransformation(new BlurTransformation(20), new RoundedCornersTransformation(2, 0, RoundedCornersTransformation.CornerType.ALL));
            roundBlurOption = new RequestOptions()
                    .placeholder(R.mipmap.deafaut_image)
                    .error(R.mipmap.deafaut_image)
                    .priority(Priority.NORMAL)
                    .apply(RequestOptions.bitmapTransform(trans))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        Glide.with(context).load(resId).apply(roundBlurOption).into(image);
    }

}

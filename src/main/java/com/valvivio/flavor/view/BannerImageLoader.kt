/*
 * Feeds banner items to Glide, which loads each one as a bitmap, center-crops it and decodes it at
 * the image view's measured size. An item can be a plain URL string or a BannerEntity, whose thumb
 * field is loaded; any other item type leaves the view unchanged.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.brivatix.network.bean.BannerEntity
import com.youth.banner.loader.ImageLoader

class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, any: Any, imageView: ImageView) {
        if (any is String) {
            Glide.with(imageView)
                .asBitmap()
                .centerCrop()
                .load(any)
                .override(
                    imageView.measuredWidth,
                    imageView.measuredHeight
                )
                .into(imageView)
        } else if (any is BannerEntity) {
            Glide.with(imageView)
                .asBitmap()
                .centerCrop()
                .load(any.thumb)
                .override(
                    imageView.measuredWidth,
                    imageView.measuredHeight
                )
                .into(imageView)
        }
    }
}

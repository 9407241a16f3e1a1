/*
 * Wraps Glide calls that put a URL or resource image into an ImageView, with each stateless method
 * building a single request. Most URL variants first check for a null or empty URL and show the
 * default drawable directly instead of starting a request. That same default also serves as the
 * placeholder and the error image.
 */
package com.brivatix.ui.view

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载
 */
object ImageLoader {
    fun loadSized(imageView: ImageView, url: String?, w: Int, h: Int, default: Int) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(default)
            return
        }
        var request = Glide.with(imageView).load(url).placeholder(default).error(default)
        // The size override applies only when both sides are positive; for example, w=200 and h=0
        // skips it, and Glide sizes the image from the view instead.
        if (w > 0 && h > 0) {
            request = request.override(w, h)
        }
        request.into(imageView)
    }

    /**
     * 设置图片背景
     * @param imageView
     * @param url
     * @param default
     */
    fun loadBackground(imageView: ImageView, url: String?, default: Int) {
        if (url.isNullOrEmpty()) {
            // Here the fallback goes to the view's background, not its image content.
            imageView.setBackgroundResource(default)
            return
        }
        val request = Glide.with(imageView).load(url).placeholder(default).error(default)
        request.centerCrop().into(imageView)
    }

    fun loadImage(imageView: ImageView, url: String?) {
        val request = Glide.with(imageView).load(url)
        request.centerCrop().into(imageView)
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param default
     */
    fun loadWithPlaceholder(imageView: ImageView, url: String?, default: Int) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(default)
            return
        }
        Glide.with(imageView).load(url).placeholder(default).error(default).into(imageView)
    }

    /**
     * 加载图片
     * @param imageView
     * @param url
     */
    fun loadUrl(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // Without a URL the view keeps whatever it already shows.
            return
        }
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * 加载本地资源
     * @param imageView
     * @param resourceId
     */
    fun loadResource(imageView: ImageView, resourceId: Int) {
        Glide.with(imageView).asDrawable().load(resourceId).into(imageView)
    }
}

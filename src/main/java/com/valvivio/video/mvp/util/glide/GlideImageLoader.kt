/*
 * Wraps Glide's request builder in one-call helpers that load a resource id, URL, Drawable, Bitmap
 * or any model into an ImageView. Each helper starts from Glide.with(image), which binds the
 * request to the lifecycle of whatever hosts the view. Each ends with into(image), which replaces
 * any earlier request on that view. The helpers differ only in scaling (center-crop, center-inside
 * or none), rounded corners, and whether one resource serves as both placeholder and error image.
 * They share no state and can be called in any order.
 */
package com.valvivio.video.mvp.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideImageLoader {

    fun loadResource(image: ImageView, @DrawableRes src: Int) {
        Glide.with(image).load(src).into(image)
    }

    fun loadUrl(image: ImageView, url: String) {
        // Center-crop scales the image to fill the view and trims whatever overflows, so edges of
        // the picture can be cut off.
        Glide.with(image).load(url)
            .apply(RequestOptions.centerCropTransform())
            .into(image)
    }

    /**
     * Differs from loadUrlWithResourcePlaceholder only in using RequestOptions.centerInsideTransform() instead of RequestOptions.centerCropTransform().
     */
    fun loadUrlWithPlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        // Placeholder and error use the same resource, so a failed load looks exactly like one
        // still in progress.
        Glide.with(image).load(url)
            .apply(RequestOptions.centerInsideTransform())
            .placeholder(src)
            .error(src)
            .into(image)
    }

    fun loadUrlDefault(image: ImageView, url: String) {
        // No transform is requested, so Glide picks its scaling from the ImageView's own
        // scaleType.
        Glide.with(image).load(url)
            .into(image)
    }

    fun loadUrlWithResourcePlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.centerCropTransform())
            .placeholder(src)
            .error(src)
            .into(image)
    }

    fun loadResourceCentered(image: ImageView, res: Int) {
        Glide.with(image)
            .load(res)
            .apply(
                RequestOptions.centerInsideTransform()
            )
            .into(image)
    }

    fun loadUrlCentered(image: ImageView, url: String) {
        Glide.with(image)
            .load(url)
            .apply(
                RequestOptions.centerInsideTransform()
            )
            .into(image)
    }

    fun loadUrlPlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        Glide.with(image).load(url)
            .placeholder(src)
            .error(src)
            .into(image)
    }

    fun loadResourceSafely(image: ImageView, @DrawableRes src: Int) {
        // Only an exception thrown while building or starting the request is caught and printed;
        // failures during the asynchronous load are handled inside Glide and never reach this
        // catch.
        try {
            Glide.with(image).load(src).into(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadDrawable(image: ImageView, drawable: Drawable) {
        Glide.with(image).load(drawable)
            .apply(
                RequestOptions.centerInsideTransform()
            )
            .into(image)
    }

    /**
     * radius goes straight to Glide's RoundedCorners. Failures are printed and not rethrown.
     */
    fun loadResourceRounded(image: ImageView, radius: Int, src: Int) {
        try {
            // bitmapTransform makes RoundedCorners the only transformation, so no crop or fit is
            // applied first and the corners are rounded on the image at its loaded size.
            Glide.with(image).load(src)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadBitmapRounded(image: ImageView, radius: Int, bitmap: Bitmap) {
        try {
            Glide.with(image).load(bitmap)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * url is typed Any? and goes to Glide's generic load, so any model Glide has a loader for,
     * such as a String, Uri or File, is accepted.
     */
    fun loadUrlRounded(image: ImageView, radius: Int, url: Any?) {
        try {
            Glide.with(image).load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadUrlRoundedPlaceholder(image: ImageView, radius: Int, url: String, @DrawableRes src: Int) {
        try {
            Glide.with(image).load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .placeholder(src)
                .error(src)
                .into(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

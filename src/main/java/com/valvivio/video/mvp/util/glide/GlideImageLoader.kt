package com.valvivio.video.mvp.util.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.b as Glide
import com.bumptech.glide.request.g_2

object GlideImageLoader {

    /**
     * Exceptions are not caught here; use loadResourceSafely to swallow them.
     */
    fun loadResource(image: ImageView, @DrawableRes src: Int) {
        Glide.a(image).a(src).a(image)
    }

    fun loadUrl(image: ImageView, url: String) {
        Glide.a(image).a(url)
            .a(g_2.I())
            .a(image)
    }

    /**
     * Differs from loadUrlWithResourcePlaceholder only in using g_2.J() instead of g_2.I().
     */
    fun loadUrlWithPlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        Glide.a(image).a(url)
            .a(g_2.J())
            .c(src)
            .a(src)
            .a(image)
    }

    /**
     * No request options are applied.
     */
    fun loadUrlDefault(image: ImageView, url: String) {
        Glide.a(image).a(url)
            .a(image)
    }

    fun loadUrlWithResourcePlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        Glide.a(image)
            .a(url)
            .a(g_2.I())
            .c(src)
            .a(src)
            .a(image)
    }

    fun loadResourceCentered(image: ImageView, res: Int) {
        Glide.a(image)
            .a(res)
            .a(
                g_2.J()
            )
            .a(image)
    }

    fun loadUrlCentered(image: ImageView, url: String) {
        Glide.a(image)
            .a(url)
            .a(
                g_2.J()
            )
            .a(image)
    }

    /**
     * The same drawable id is passed to both c and a.
     */
    fun loadUrlPlaceholder(image: ImageView, url: String, @DrawableRes src: Int) {
        Glide.a(image).a(url)
            .c(src)
            .a(src)
            .a(image)
    }

    /**
     * Exceptions while starting the load are printed and not rethrown.
     */
    fun loadResourceSafely(image: ImageView, @DrawableRes src: Int) {
        try {
            Glide.a(image).a(src).a(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadDrawable(image: ImageView, drawable: Drawable) {
        Glide.a(image).a(drawable)
            .a(
                g_2.J()
            )
            .a(image)
    }

    /**
     * radius goes straight to RoundedCornersTransformation. Failures are printed and not rethrown.
     */
    fun loadResourceRounded(image: ImageView, radius: Int, src: Int) {
        try {
            Glide.a(image).a(src)
                .a(g_2.b(RoundedCornersTransformation(radius)))
                .a(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadBitmapRounded(image: ImageView, radius: Int, bitmap: Bitmap) {
        try {
            Glide.a(image).a(bitmap)
                .a(g_2.b(RoundedCornersTransformation(radius)))
                .a(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun loadUrlRounded(image: ImageView, radius: Int, url: String) {
        try {
            Glide.a(image).a(url)
                .a(g_2.b(RoundedCornersTransformation(radius)))
                .a(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Rounded corners, plus src passed to both c and a. Exceptions are printed and not rethrown.
     */
    fun loadUrlRoundedPlaceholder(image: ImageView, radius: Int, url: String, @DrawableRes src: Int) {
        try {
            Glide.a(image).a(url)
                .a(g_2.b(RoundedCornersTransformation(radius)))
                .c(src)
                .a(src)
                .a(image)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

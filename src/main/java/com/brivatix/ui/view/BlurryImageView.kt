/*
 * Loads an image URL with Glide as a 500 by 500 bitmap and hands it to Blurry, which blurs it
 * asynchronously and sets the result on this view. BlurTarget receives the bitmap. If the load
 * fails or is cleared, BlurTarget installs a click listener that starts the same load again.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.blurry.Blurry

/**
 * 带模糊效果的imageview
 */
class BlurryImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun setBlurryImage(url: String?) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .transition(BitmapTransitionOptions.withCrossFade())
            .override(500, 500)
            .into(BlurTarget(url))
    }

    /**
     * An inner class, so it can reach this view and call setBlurryImage with the stored url.
     */
    inner class BlurTarget(private val url: String?) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // async: the blurred drawable is set on this view once it is ready
            Blurry.with(this@BlurryImageView.context).apply {
                radius(10)
                async()
                // Blurry shrinks the bitmap by this factor before blurring with radius 10, so a
                // 500 pixel side is blurred at 100 pixels.
                sampling(5)
                from(resource).into(this@BlurryImageView)
            }
        }

        // 点击后重新加载
        override fun onLoadCleared(drawable: Drawable?) {
            this@BlurryImageView.setOnClickListener {
                // Each retry builds a fresh BlurTarget for the same url through setBlurryImage.
                setBlurryImage(url)
            }
        }

        // 加载失败时，点击后重新加载
        override fun onLoadFailed(errorDrawable: Drawable?) {
            this@BlurryImageView.setOnClickListener {
                setBlurryImage(url)
            }
        }

    }
}

package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 带模糊效果的imageview
 */
class BlurryImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun setBlurryImage(url: String?) {
        // The request is tied to this view, and the bitmap is requested at 500×500 instead of the
        // view's own size.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .transition(BitmapTransitionOptions.withCrossFade())
            .override(500, 500)
            .into(BlurTarget(url))
    }

    /**
     * An inner class so it can reach this view's context and setImageDrawable, and it keeps the
     * url for a retry.
     */
    inner class BlurTarget(private val url: String?) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            e.a.a.a.a(this@BlurryImageView.context).apply {
                a(10)
                a(object : e.a.a.b {
                    override fun a(drawable: BitmapDrawable) {
                        setImageDrawable(drawable)
                    }
                })
                b(5)
                a(resource).a(this@BlurryImageView)
            }
        }

        // 点击后重新加载
        override fun onLoadCleared(drawable: Drawable?) {
            // The listener is never removed, so after a later successful load each click still
            // starts a fresh request.
            this@BlurryImageView.setOnClickListener {
                setBlurryImage(url)
            }
        }

    }
}

/*
 * Loads a frame image by URL as a bitmap and resizes this image view to the bitmap's pixel size
 * scaled by avatarSize / 240. A frame drawn against a 240-pixel avatar therefore fits the given
 * avatar size. The resize and the setImageBitmap call both happen in the Glide callback, so the
 * view changes size only once a load succeeds.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renrovia.common.util.LogUtil

class AvatarFrameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    fun loadFrame(avatarSize: Int, frameUrl: String?) {
        Glide.with(this)
            .asBitmap()
            .load(frameUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    LogUtil.log(TAG, "avatarSize = $avatarSize width = $width   height = $height")
                    // 框图按 avatarSize / 240 等比缩放
                    val size = 240.0f
                    // Example: avatarSize 120 with a 300 x 280 bitmap scales by 0.5, giving 150 x
                    // 140. The float results are truncated to Int when they are passed to
                    // applyFrameSize.
                    val frameWidth = avatarSize / size * width
                    val frameHeight = avatarSize / size * height
                    LogUtil.log(TAG, "frameWidth = $frameWidth   frameHeight = $frameHeight   frameUrl = $frameUrl")
                    applyFrameSize(frameWidth.toInt(), frameHeight.toInt())
                    setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun applyFrameSize(width: Int, height: Int) {
        // Updates the size on the existing layout params, keeping margins and any
        // parent-specific rules set earlier.
        val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        layoutParams = params
    }

    companion object {
        private val TAG: String = AvatarFrameView::class.java.simpleName
    }
}

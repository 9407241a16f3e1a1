/*
 * Plays a list of image files once as a frame animation over the view's current image;
 * loadFirstImage shows only the first file as a still. setImages must run before start or
 * loadFirstImage, because both read the stored list.
 */
package com.brivatix.video.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 底部 Tab 图标：可换成服务端下发的一组图片（逐帧），[start] 按顺序播放一遍
 */
class AnimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.valvivio.video.view.AnimImageView(context, attrs) {

    private var images: List<String> = emptyList()

    fun setImages(paths: List<String>) {
        images = paths
    }

    fun hasImages(): Boolean = images.isNotEmpty()

    fun loadFirstImage() {
        images.firstOrNull()?.let { setImageBitmap(BitmapFactory.decodeFile(it)) }
    }

    fun start() {
        val animation = AnimationDrawable()
        animation.isOneShot = true
        images.forEach { path ->
            BitmapFactory.decodeFile(path)?.let { animation.addFrame(BitmapDrawable(resources, it), FRAME_DURATION) }
        }
        // Files that fail to decode are skipped. If none decode, the view keeps its current image
        // instead of showing an empty animation.
        if (animation.numberOfFrames > 0) {
            setImageDrawable(animation)
            animation.start()
        }
    }

    companion object {
        /**
         * Each frame shows for 40 ms, so a list of 10 images plays in 400 ms.
         */
        private const val FRAME_DURATION = 40
    }
}

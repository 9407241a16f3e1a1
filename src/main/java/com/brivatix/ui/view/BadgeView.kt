/*
 * Shows a badge image, either from a ready bitmap or loaded by URL through Glide, and hides the
 * whole layout when there is nothing to show. The view starts gone outside the layout editor.
 * pendingTarget holds the URL load still in flight. Each new setBadge(String) call clears it
 * first, so a slow earlier request cannot replace the newer badge.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatix.ui.databinding.ViewBadgeBinding
import com.renrovia.common.util.LogUtil

class BadgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    private var pendingTarget: CustomTarget<Bitmap>? = null

    init {
        binding.root.visibility = View.GONE
        if (isInEditMode) {
            binding.root.visibility = View.VISIBLE
        }
    }

    fun setBadge(bitmap: Bitmap?) {
        if (null == bitmap) {
            binding.root.visibility = View.GONE
            return
        }
        binding.image.setImageBitmap(bitmap)
        binding.root.visibility = View.VISIBLE
    }

    fun setBadge(url: String?) {
        LogUtil.log(TAG, "setBadge($url)")
        // The earlier load is cancelled before the empty check, so an empty URL also stops that
        // load from showing its badge later.
        pendingTarget?.let { Glide.with(this).clear(it) }
        pendingTarget = null
        if (url.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The target is dropped on success, so the next call has nothing left to
                    // clear.
                    pendingTarget = null
                    binding.image.setImageBitmap(resource)
                    binding.root.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }
        pendingTarget = target
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(target)
    }

    companion object {
        private const val TAG = "BadgeView"
    }
}

/*
 * Placeholder for the live studio whose background is a blurred image of the anchor's avatar, set
 * through setAnchorAvatar.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioEmptyBinding

class LiveStudioEmptyView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    /**
     * The two-argument inflate adds the layout's views straight into this view.
     */
    private val binding = ViewLiveStudioEmptyBinding.inflate(LayoutInflater.from(context), this)

    fun setAnchorAvatar(avatar: String?) = binding.run {
        bivEmptyStudioBg.setBlurryImage(avatar)
    }
}

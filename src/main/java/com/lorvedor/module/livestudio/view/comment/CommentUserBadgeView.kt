/*
 * Shows a user badge from either a URL loaded by Glide or a bitmap already in hand. The view
 * starts hidden and becomes visible only once an image is present. A URL load goes into a
 * CustomTarget kept in badgeTarget, which each new URL call clears first.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.databinding.ViewCommentUserBadgeBinding

class CommentUserBadgeView : ConstraintLayout {

    private val binding: ViewCommentUserBadgeBinding

    /**
     * The target of the URL load in flight, or null when there is none.
     */
    private var badgeTarget: CustomTarget<Bitmap>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentUserBadgeBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE

    }

    fun setBadge(url: String?) {
        // Clearing the old target first stops an earlier URL from delivering its bitmap after a
        // newer call and showing the wrong badge.
        badgeTarget?.let { Glide.with(this).clear(it) }
        badgeTarget = null
        if(url.isNullOrEmpty()){
            visibility = GONE
            return
        }

        badgeTarget = Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object :CustomTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.icon.setImageBitmap(resource)
                    visibility = VISIBLE
                }

                // Glide may reuse the bitmap once the load is cleared, so the icon drops it and
                // shows the placeholder instead.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.icon.setImageDrawable(placeholder)
                }
            })
    }

    fun setBadge(bitmap: Bitmap?) {
        if(bitmap == null){
            visibility = GONE
            return
        }

        binding.icon.setImageBitmap(bitmap)
        visibility = VISIBLE
    }

}

/*
 * Shows a gift picture given as a ready bitmap, and hides itself when there is none.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentGiftImageBinding

class CommentGiftImageView : ConstraintLayout {

    private val binding: ViewCommentGiftImageBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
       binding = ViewCommentGiftImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setImage(bitmap: Bitmap?) {
        // Null hides the view and leaves the earlier bitmap in the icon; a non-null bitmap is set
        // before the view is made visible.
        if (bitmap == null) {
            visibility = GONE
            return
        }

        binding.icon.setImageBitmap(bitmap)
        visibility = VISIBLE
    }
}

package com.brivatix.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root layout of the guard/fans dialogs: a FrameLayout whose own background is transparent, so only
 * its children draw over the screen behind the dialog.
 */
class BackgroundTransparentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }
}

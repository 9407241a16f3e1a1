/*
 * Empty-state view for the link-mic queue lists. At construction it inflates its layout and
 * attaches it to itself, so creating an instance is enough to use it as an adapter's empty view.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.EmptyLinkMicQueueListBinding

class LinkMicEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).apply {
            EmptyLinkMicQueueListBinding.inflate(this, this@LinkMicEmptyView, true)
        }
    }
}

/*
 * Inflates its bound layout into this ConstraintLayout and adds no behavior of its own; the
 * one-argument constructor passes null attributes so the view can be built from code as well as
 * from XML.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewPkInviteWaitingBinding

class PKInviteWaitingView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val binding = ViewPkInviteWaitingBinding.inflate(LayoutInflater.from(context), this)
}

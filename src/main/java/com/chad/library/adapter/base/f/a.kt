/*
 * Inflates a layout using this ViewGroup only for layout params, never attaching it; Java calls it
 * as a.a(parent, id).
 */
@file:JvmName("a")

package com.chad.library.adapter.base.f

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

@JvmName("a")
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

/*
 * Base with do-nothing hooks over RecyclerView view holders: the open methods are empty or return
 * false for subclasses to override, while b(), c() and the BaseViewHolder and RecyclerView
 * overloads of a are final and stay inert.
 */
package com.chad.library.adapter.base.e

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class a {

    open fun a(): Boolean {
        return false
    }

    open fun a(viewHolder: RecyclerView.ViewHolder) {}

    /**
     * Not open, so a subclass cannot make this return true.
     */
    fun b(): Boolean {
        return false
    }

    open fun b(viewHolder: RecyclerView.ViewHolder) {}

    open fun a(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {}

    open fun c(viewHolder: RecyclerView.ViewHolder) {}

    open fun d(viewHolder: RecyclerView.ViewHolder) {}

    /**
     * Receives the canvas, the horizontal and vertical offsets dX and dY, and the
     * isCurrentlyActive flag; the default draws nothing.
     */
    open fun a(c: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {}

    open fun e(viewHolder: RecyclerView.ViewHolder) {}

    fun c(): Boolean {
        return false
    }

    fun a(holder: BaseViewHolder) {}

    fun a(view: RecyclerView) {}

}

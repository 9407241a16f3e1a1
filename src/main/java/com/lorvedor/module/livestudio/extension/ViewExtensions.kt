package com.lorvedor.module.livestudio.extension

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Closes the soft keyboard that this view's window holds.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Replaces the text and leaves the cursor after it, so typing goes on from the end.
 */
fun EditText.setTextKeepCursor(text: String?) {
    setText(text)
    setSelection(this.text?.length ?: 0)
}

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Clips the view to corners of the given radius on the sides that orientation names; the other
 * corners stay square (the outline runs past them by the radius).
 */
fun View.setRoundCorners(radius: Int, orientation: Orientation) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            val r = radius.toFloat()
            when (orientation) {
                Orientation.TOP_LEFT_RIGHT -> outline.setRoundRect(0, 0, w, h + radius, r)
                Orientation.BOTTOM_LEFT_RIGHT -> outline.setRoundRect(0, -radius, w, h, r)
                Orientation.LEFT_TOP_BOTTOM -> outline.setRoundRect(0, 0, w + radius, h, r)
                Orientation.RIGHT_TOP_BOTTOM -> outline.setRoundRect(-radius, 0, w, h, r)
                Orientation.ALL -> outline.setRoundRect(0, 0, w, h, r)
            }
        }
    }
    clipToOutline = true
}

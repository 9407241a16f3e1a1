/*
 * A JsBridge web view that turns off over-scroll effects when created; draw just defers to the
 * parent.
 */
package com.talteren.bridge.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.github.lzyzsd.jsbridge.BridgeWebView

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BridgeWebView(context, attrs) {

    init {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }
}

/*
 * Fades a bound UserCenterToolbar in as the app bar collapses, and listens for offset changes only
 * while attached to a window. bindToolbars supplies the two views whose heights are used and the
 * toolbar whose alpha is set.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs

class CustomAppBarLayout(context: Context, attr: AttributeSet?) : AppBarLayout(context, attr), AppBarLayout.OnOffsetChangedListener {


    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var userCenterToolbar: UserCenterToolbar? = null
    private var lastOffset: Int = 0

    fun bindToolbars(collapsingToolbarLayout: CollapsingToolbarLayout, userCenterToolbar: UserCenterToolbar) {
        this.collapsingToolbar = collapsingToolbarLayout
        this.userCenterToolbar = userCenterToolbar
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // lastOffset starts at 0, so a first callback at offset 0 is skipped.
        if (lastOffset == verticalOffset) return
        lastOffset = verticalOffset
        val height=userCenterToolbar?.measuredHeight?:0
        val cHeight = collapsingToolbar?.measuredHeight?:0
        // Alpha is the scrolled distance over the collapsible range: a 300 px collapsing toolbar,
        // a 100 px toolbar and offset -100 give 100 / 200 = 0.5.
        val alpha = abs(verticalOffset).toFloat() / (cHeight-height)
        userCenterToolbar?.setToolBarAlpha(alpha)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnOffsetChangedListener(this)
    }

}

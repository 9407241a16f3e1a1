/*
 * Builds a single 300 ms linear alpha animation that fades a view in from startAlpha to fully
 * opaque.
 */
package com.chad.library.adapter.base.a

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class a @JvmOverloads constructor(private val startAlpha: Float = 0f) : b {

    override fun a(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        })
    }

}

/*
 * Shows a user level badge whose background and icon change with the numeric level band, with the
 * level text beside them. The layout is inflated into this view once. setLevel and setUserLevel
 * then pick the band, and hide the badge when it is marked hidden or the value is zero or falls
 * outside every band.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovia.common.util.parseIntOrDefault
import app.res.DrawableRes2
import com.prirara.renrovia.R
class UserLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {

        LayoutInflater.from(context).inflate(R.layout.view_user_level, this, true)


    }

    /**
     * [hidden] hides the badge; otherwise the level is shown as by [setUserLevel].
     */
    fun setLevel(hidden: Boolean, level: Int?) {
        // A null level reaches setUserLevel as a null string.
        if (hidden) visibility = View.GONE else setUserLevel(level?.toString())
    }

    fun setUserLevel(userLevelStr: String?) {

        // Visibility is reset first so a badge hidden by an earlier call can show again.
        visibility = View.VISIBLE

        val userLevel = userLevelStr.parseIntOrDefault()

        when {
            0 == userLevel -> {
                visibility = View.GONE
            }
            // Bands are inclusive and contiguous; for example, "120" parses to 120, falls in
            // 101..130 and gets the third background and icon.
            userLevel in 1..50 -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_1_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_1)
            }

            userLevel in 51..100 -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_2_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_2)
            }

            userLevel in 101..130 -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_3_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_3)
            }

            userLevel in 131..150 -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_4_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_4)
            }

            userLevel in 151..200 -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_5_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_5)
            }

            userLevel in 201..Int.MAX_VALUE -> {
                findViewById<ConstraintLayout>(R.id.cl_bg)?.setBackgroundResource(DrawableRes2.shape_user_level_6_bg)
                findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.icon_user_level_6)
            }

            else -> {
                visibility = View.GONE
            }
        }
        // The raw input string is shown as given, and it is set even when the badge is hidden.
        findViewById<AppCompatTextView>(R.id.tv_level)?.text = userLevelStr

    }


}

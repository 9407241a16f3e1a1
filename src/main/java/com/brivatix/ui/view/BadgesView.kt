/*
 * A compound view holding five badges: anchor, noble, user and vip level icons, plus a sex view.
 * Each has its own setter, and the setters can be called in any order. The three icon setters
 * parse the string with StringUtils.parseIntOrDefault and pick an image or hide the icon. Each
 * setter makes its badge visible first, so a value that hid it earlier does not stick. Every
 * setter ends with invalidate.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.StringUtils
import com.prirara.renrovia.R
//徽章View
class BadgesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        // Inflated into this view in init, so the setters find the child views as soon as the view
        // is constructed.
        LayoutInflater.from(context).inflate(R.layout.view_badges, this, true)
    }

    fun setAnchorLevel(value: String?) {

        // Visible first, because only the 0 branch hides the icon; a later call with 3 after an
        // earlier 0 shows it again.
        findViewById<ImageView>(R.id.iv_anchor_level)?.visibility = View.VISIBLE
        // 0 hides the icon and 1 to 10 pick the matching image. Any other number falls into else.
        when (StringUtils.parseIntOrDefault(value)) {
            0 -> {
                findViewById<ImageView>(R.id.iv_anchor_level)?.visibility = View.GONE
            }
            1 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_1)
            }
            2 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_2)
            }
            3 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_3)
            }
            4 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_4)
            }
            5 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_5)
            }
            6 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_6)
            }
            7 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_7)
            }
            8 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_8)
            }
            9 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_9)
            }
            10 -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_10)
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.iv_anchor_level)?.setImageResource(R.mipmap.icon_anchor_level_10)
            }
        }
        invalidate()
    }

    fun setNobleLevel(value: String?) {

        findViewById<ImageView>(R.id.iv_noble_level)?.visibility = View.VISIBLE
        // 0 hides and 1 to 7 pick images. Unlike the anchor and vip setters, every other value
        // also hides the icon, so 8 draws nothing.
        when (StringUtils.parseIntOrDefault(value)) {
            0 -> {
                findViewById<ImageView>(R.id.iv_noble_level)?.visibility = View.GONE
            }
            1 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_1
                )
            }
            2 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_2
                )
            }
            3 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_3
                )
            }
            4 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_4
                )
            }
            5 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_5
                )
            }
            6 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_6
                )
            }
            7 -> {
                findViewById<AppCompatImageView>(R.id.iv_noble_level)?.setImageResource(
                    R.mipmap.icon_noble_level_7
                )
            }
            else -> {
                // Out-of-range noble levels hide the icon rather than clamping to the highest
                // image.
                findViewById<ImageView>(R.id.iv_noble_level)?.visibility = View.GONE
            }
        }
        invalidate()
    }

    fun setUserLevel(value: String?) {

        // No value hides this badge here; how the value is drawn is left to
        // UserLevelView.setUserLevel.
        findViewById<UserLevelView>(R.id.iv_user_level)?.visibility = View.VISIBLE

        findViewById<UserLevelView>(R.id.iv_user_level)?.apply {
            setUserLevel(value)
        }

        invalidate()
    }

    fun setVipLevel(value: String?) {

        findViewById<ImageView>(R.id.iv_vip_level)?.visibility = View.VISIBLE
        // 0 hides and 1 to 9 pick images; the else branch clamps everything else to the level 9
        // image.
        when (StringUtils.parseIntOrDefault(value)) {
            0 -> {//不显示等级
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.visibility = View.GONE
            }
            1 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_1)
            }
            2 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_2)
            }
            3 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_3)
            }
            4 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_4)
            }
            5 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_5)
            }
            6 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_6)
            }
            7 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_7)
            }
            8 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_8)
            }
            9 -> {
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_9)
            }
            else -> {
                // 12 and -3 both show the level 9 image.
                findViewById<AppCompatImageView>(R.id.iv_vip_level)?.setImageResource(R.mipmap.icon_vip_level_9)
            }
        }
        invalidate()
    }

    /**
     * 设置性别
     * @param gender 性别
     * @param vip 是否vip用户
     */
    fun setSex(gender: String?, vip: String? = null) {

        findViewById<SexView>(R.id.sex_view)?.visibility = View.VISIBLE
        // Only the exact lowercase string "female" gives GIRL. Null, "Female" and every other
        // value give BOY, and vip is passed on unparsed.
        val sex = if ("female" == gender) SexView.Sex.GIRL else SexView.Sex.BOY

        findViewById<SexView>(R.id.sex_view)?.apply {
            updateSex(sex, vip)
        }
        invalidate()
    }

}

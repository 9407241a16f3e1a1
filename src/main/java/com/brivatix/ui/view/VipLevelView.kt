/*
 * Shows a VIP level badge picked from a level number. The view is hidden until updateLevel decides
 * otherwise, and it stays hidden for virtual-number users. updateLevelText parses a string and
 * passes it to updateLevel, which maps the level to a drawable and switches visibility.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewVipLevelBinding
import com.renrovia.common.util.NumberUtils
import com.prirara.renrovia.R
class VipLevelView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewVipLevelBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starting hidden means nothing shows until a caller supplies a level. In the layout editor
     * preview the view is forced visible so the badge can be seen.
     */
    init {
        isVisible = false
        if (isInEditMode) {
            isVisible = true
        }
    }

    fun updateLevel(isVirtualNo: Boolean, level: Int?) {
        // The virtual-number flag hides the badge whatever the level is and leaves the image
        // unchanged.
        if (isVirtualNo) {
            isVisible = false
            return
        }

        // Level 0 gives no badge, and levels 1 to 30 each get their own drawable. Anything else,
        // including null, negatives and values above 30, falls into else and shows the level-30
        // badge: null gives level 30, 45 gives level 30, and 0 hides the view.
        val levelResId = when (level) {
            0 -> null
            1 -> R.drawable.ic_vip_level_1
            2 -> R.drawable.ic_vip_level_2
            3 -> R.drawable.ic_vip_level_3
            4 -> R.drawable.ic_vip_level_4
            5 -> R.drawable.ic_vip_level_5
            6 -> R.drawable.ic_vip_level_6
            7 -> R.drawable.ic_vip_level_7
            8 -> R.drawable.ic_vip_level_8
            9 -> R.drawable.ic_vip_level_9
            10 -> R.drawable.ic_vip_level_10
            11 -> R.drawable.ic_vip_level_11
            12 -> R.drawable.ic_vip_level_12
            13 -> R.drawable.ic_vip_level_13
            14 -> R.drawable.ic_vip_level_14
            15 -> R.drawable.ic_vip_level_15
            16 -> R.drawable.ic_vip_level_16
            17 -> R.drawable.ic_vip_level_17
            18 -> R.drawable.ic_vip_level_18
            19 -> R.drawable.ic_vip_level_19
            20 -> R.drawable.ic_vip_level_20
            21 -> R.drawable.ic_vip_level_21
            22 -> R.drawable.ic_vip_level_22
            23 -> R.drawable.ic_vip_level_23
            24 -> R.drawable.ic_vip_level_24
            25 -> R.drawable.ic_vip_level_25
            26 -> R.drawable.ic_vip_level_26
            27 -> R.drawable.ic_vip_level_27
            28 -> R.drawable.ic_vip_level_28
            29 -> R.drawable.ic_vip_level_29
            30 -> R.drawable.ic_vip_level_30
            else -> R.drawable.ic_vip_level_30
        }

        // Only level 0 reaches the hidden branch, and the old image resource stays set on the
        // view.
        if (levelResId == null) {
            isVisible = false
        } else {
            isVisible = true
            binding.image.setImageResource(levelResId)
        }
    }

    fun updateLevelText(isVirtualNo: Boolean, level: String?) {
        // Whatever parseIntOrNull returns goes to updateLevel, so a null result shows the level-30
        // badge rather than hiding it.
        updateLevel(isVirtualNo, NumberUtils.parseIntOrNull(level))
    }
}

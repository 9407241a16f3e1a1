/*
 * A styled level badge. The constructor reads one integer attribute that picks one of three kinds
 * of level, and setLevel then fills a title, an icon, a two-color background and the number text
 * for that kind. The kind is set once from XML and has no setter, so an instance keeps the same
 * kind while only the number changes between calls. Wealth levels 0 to 30 and anchor levels 0 to
 * 10 each get their own icon and color pair, while the fans-group kind ignores the number for
 * everything except the text.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewLevelBinding
import com.prirara.renrovia.R
/**
 * Has only the two-argument constructor, so it is built from XML inflation or by code that passes
 * an attribute set, which may be null.
 */
class LevelView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views are already children of this
     * ConstraintLayout when the init block runs.
     */
    private val binding = ViewLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Written only in loadStyleAttributes and then only read by setLevel. It stays at the wealth
     * kind unless level_type supplies another value.
     */
    private var levelType: Int = LEVEL_VIEW_LEVEL_TYPE_WEALTH

    init {
        // Must run before the edit-mode setLevel below, which branches on levelType.
        loadStyleAttributes(context, attrs)
        // In a layout editor preview nothing calls setLevel, so level 0 is filled in to show the
        // chosen kind. On a device the child views keep their layout defaults until the first
        // setLevel call.
        if (isInEditMode) {
            setLevel(0)
        }
    }

    private fun loadStyleAttributes(context: Context?, attrs: AttributeSet?) {
        context?.obtainStyledAttributes(attrs, R.styleable.LevelView)?.apply {
            // When the attribute is absent, getInt returns the wealth default given here.
            levelType = getInt(R.styleable.LevelView_level_type, LEVEL_VIEW_LEVEL_TYPE_WEALTH)
            // The TypedArray is recycled right after its single read and must not be used after
            // this call.
            recycle()
        }
    }

    /**
     * Rewrites the title, icon and background for the current kind, then always writes the number.
     * Each call fully replaces the previous look, so the last call wins.
     */
    fun setLevel(level: Int) {
        // A levelType other than the three constants matches no branch, so the title, icon and
        // background keep what they showed before and only the number below changes.
        when (levelType) {
            LEVEL_VIEW_LEVEL_TYPE_WEALTH -> {
                binding.tvTitle.text = "财富等级"
                // Each level picks the drawable with the same number in its name plus a pair of
                // hex colors for the background; e.g. setLevel(3) shows ic_vip_level_3 with
                // "#54B9FF" and "#7AE0FF".
                when (level) {
                    // Levels 0 and 1 use different icons but the same color pair.
                    0 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_0)
                        binding.layout.setBackgroundColors(arrayOf("#FFBE4F", "#FAE494"))
                    }
                    1 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_1)
                        binding.layout.setBackgroundColors(arrayOf("#FFBE4F", "#FAE494"))
                    }
                    2 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_2)
                        binding.layout.setBackgroundColors(arrayOf("#5DEBB1", "#95F9BC"))
                    }
                    3 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_3)
                        binding.layout.setBackgroundColors(arrayOf("#54B9FF", "#7AE0FF"))
                    }
                    4 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_4)
                        binding.layout.setBackgroundColors(arrayOf("#C36DFF", "#F4A5FF"))
                    }
                    5 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_5)
                        binding.layout.setBackgroundColors(arrayOf("#FF65AF", "#FF9EDF"))
                    }
                    6 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_6)
                        binding.layout.setBackgroundColors(arrayOf("#FF626E", "#FFB9C2"))
                    }
                    7 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_7)
                        binding.layout.setBackgroundColors(arrayOf("#5490FF", "#7AABFF"))
                    }
                    8 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_8)
                        binding.layout.setBackgroundColors(arrayOf("#675BFE", "#A984FF"))
                    }
                    9 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_9)
                        binding.layout.setBackgroundColors(arrayOf("#A45BFE", "#DF7DFF"))
                    }
                    10 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_10)
                        binding.layout.setBackgroundColors(arrayOf("#FE6AFF", "#FF86AE"))
                    }
                    11 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_11)
                        binding.layout.setBackgroundColors(arrayOf("#FF936A", "#FFCD76"))
                    }
                    12 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_12)
                        binding.layout.setBackgroundColors(arrayOf("#4BDDA7", "#6CEFE1"))
                    }
                    13 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_13)
                        binding.layout.setBackgroundColors(arrayOf("#5995FF", "#6CEFEF"))
                    }
                    14 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_14)
                        binding.layout.setBackgroundColors(arrayOf("#A450FF", "#FF84D8"))
                    }
                    15 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_15)
                        binding.layout.setBackgroundColors(arrayOf("#E758FF", "#FF8CD4"))
                    }
                    16 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_16)
                        binding.layout.setBackgroundColors(arrayOf("#FB594C", "#FFAD6D"))
                    }
                    17 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_17)
                        binding.layout.setBackgroundColors(arrayOf("#6650FF", "#E884FF"))
                    }
                    18 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_18)
                        binding.layout.setBackgroundColors(arrayOf("#4190FF", "#84CCFF"))
                    }
                    19 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_19)
                        binding.layout.setBackgroundColors(arrayOf("#8541FF", "#84CCFF"))
                    }
                    20 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_20)
                        binding.layout.setBackgroundColors(arrayOf("#BF46FF", "#FD8CFF"))
                    }
                    21 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_21)
                        binding.layout.setBackgroundColors(arrayOf("#FF8171", "#FFD16D"))
                    }
                    22 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_22)
                        binding.layout.setBackgroundColors(arrayOf("#5DB2FF", "#87FFA4"))
                    }
                    23 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_23)
                        binding.layout.setBackgroundColors(arrayOf("#5DB2FF", "#87FFF7"))
                    }
                    24 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_24)
                        binding.layout.setBackgroundColors(arrayOf("#7C5DFF", "#87B9FF"))
                    }
                    25 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_25)
                        binding.layout.setBackgroundColors(arrayOf("#EB71FF", "#FF99DE"))
                    }
                    26 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_26)
                        binding.layout.setBackgroundColors(arrayOf("#F96890", "#FF99F1"))
                    }
                    27 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_27)
                        binding.layout.setBackgroundColors(arrayOf("#4FCCFF", "#87FFD6"))
                    }
                    28 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_28)
                        binding.layout.setBackgroundColors(arrayOf("#8271FF", "#B999FF"))
                    }
                    29 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_29)
                        binding.layout.setBackgroundColors(arrayOf("#E571FF", "#F499FF"))
                    }
                    30 -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_30)
                        binding.layout.setBackgroundColors(arrayOf("#FF7171", "#FFD583"))
                    }
                    else -> {
                        // Any level above 30 or below 0 reuses the level 30 icon and colors while
                        // the text keeps the raw number: setLevel(45) shows ic_vip_level_30 with
                        // "45", and setLevel(-1) shows the same icon with "-1".
                        binding.ivIcon.setImageResource(R.drawable.ic_vip_level_30)
                        binding.layout.setBackgroundColors(arrayOf("#FF7171", "#FFD583"))
                    }
                }
            }
            // The anchor kind has its own icon set and color pairs, with only levels 0 to 10
            // mapped.
            LEVEL_VIEW_LEVEL_TYPE_ANCHOR -> {
                binding.tvTitle.text = "主播等级"
                // e.g. setLevel(7) shows icon_anchor_level_7 with "#5FB8FF" and "#82ECF5". As with
                // wealth, 0 and 1 share a color pair.
                when (level) {
                    0 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_0)
                        binding.layout.setBackgroundColors(arrayOf("#A7D855", "#CFEF86"))
                    }
                    1 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_1)
                        binding.layout.setBackgroundColors(arrayOf("#A7D855", "#CFEF86"))
                    }
                    2 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_2)
                        binding.layout.setBackgroundColors(arrayOf("#FFA957", "#FFD48E"))
                    }
                    3 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_3)
                        binding.layout.setBackgroundColors(arrayOf("#FF9D74", "#FFC090"))
                    }
                    4 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_4)
                        binding.layout.setBackgroundColors(arrayOf("#FF6EA0", "#FFABBF"))
                    }
                    5 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_5)
                        binding.layout.setBackgroundColors(arrayOf("#E772FF", "#FF8EC5"))
                    }
                    6 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_6)
                        binding.layout.setBackgroundColors(arrayOf("#A86EFF", "#FCABFF"))
                    }
                    7 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_7)
                        binding.layout.setBackgroundColors(arrayOf("#5FB8FF", "#82ECF5"))
                    }
                    8 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_8)
                        binding.layout.setBackgroundColors(arrayOf("#6E78FF", "#AFABFF"))
                    }
                    9 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_9)
                        binding.layout.setBackgroundColors(arrayOf("#9560FF", "#AEA5FF"))
                    }
                    10 -> {
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_10)
                        binding.layout.setBackgroundColors(arrayOf("#6074FF", "#DBA5FF"))
                    }
                    else -> {
                        // Out-of-range anchor levels, such as 11 or -2, fall back to the level 10
                        // icon and colors.
                        binding.ivIcon.setImageResource(R.drawable.icon_anchor_level_10)
                        binding.layout.setBackgroundColors(arrayOf("#6074FF", "#DBA5FF"))
                    }
                }
            }
            // The fans-group kind never looks at the level: every value, negatives included, gets
            // the same title, icon and color pair, so only tvLevel tells one level from another.
            LEVEL_VIEW_LEVEL_TYPE_FANS_GROUP -> {
                binding.tvTitle.text = "粉丝团"
                binding.ivIcon.setImageResource(R.drawable.icon_fans_group_level)
                binding.layout.setBackgroundColors(arrayOf("#C96BFF", "#FF9FFD"))
            }
        }
        // Runs for every kind and every value, so the text is the only place where a level that
        // fell into an else branch still shows its real number.
        binding.tvLevel.text = level.toString()
    }

    /**
     * Integer values for levelType, compared against what level_type holds. Being private, they
     * leave XML as the only way to choose the kind.
     */
    companion object {
        private const val LEVEL_VIEW_LEVEL_TYPE_WEALTH = 0
        private const val LEVEL_VIEW_LEVEL_TYPE_ANCHOR = 1
        private const val LEVEL_VIEW_LEVEL_TYPE_FANS_GROUP = 2
    }
}

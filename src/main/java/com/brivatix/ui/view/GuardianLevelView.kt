/*
 * Shows a guardian-level badge: setLevel maps levels 1 to 3 onto a background drawable and a level
 * text color, and hides the whole view for any other level.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewGuardiansLevelBinding
import com.prirara.renrovia.R
class GuardianLevelView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewGuardiansLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The number text is written even when the level hides the view, and a null number clears it;
     * for example setLevel(0, 5) leaves the view GONE but its text set to 5.
     */
    fun setLevel(level: Int, text: Int?) {
        when (level) {
            1 -> {
                visibility = VISIBLE
                binding.ivBg.setImageResource(
                    R.drawable.ic_guard_level_1
                )
                binding.tvLevel.setTextColor(Color.parseColor("#C88522"))
            }

            2 -> {
                visibility = VISIBLE
                binding.ivBg.setImageResource(
                    R.drawable.ic_guard_level_2
                )
                binding.tvLevel.setTextColor(Color.parseColor("#356BC0"))
            }

            3 -> {
                visibility = VISIBLE
                binding.ivBg.setImageResource(
                    R.drawable.ic_guard_level_3
                )
                binding.tvLevel.setTextColor(Color.parseColor("#9F44C5"))
            }

            else -> {
                // Levels outside 1 to 3, such as 0 or 4, hide the badge without changing its image
                // or color.
                visibility = GONE
            }
        }
        binding.tvLevel.text = text?.toString()
    }
}

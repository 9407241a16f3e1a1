/*
 * Shows the constellation sign for a birthday string, keeping the whole view hidden until a
 * non-empty birthday arrives; setBirthday takes the month and day from the string and passes them
 * to ConstellationUtils.getConstellation for the label.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewConstellationBinding
import com.renrovia.common.util.ConstellationUtils
import com.renrovia.common.util.log
import com.renrovia.common.util.parseIntOrDefault

class ConstellationView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ViewConstellationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts hidden so nothing shows before setBirthday is called; the layout editor preview shows
     * it anyway.
     */
    init {
        binding.root.visibility = View.GONE
        if (isInEditMode) binding.root.visibility = View.VISIBLE
    }

    fun setBirthday(birthday: String?) {
        if (birthday.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // Expects year-month-day, so "1990-07-15" gives month 7 and day 15; a missing part goes to
        // parseIntOrDefault with 1 as the default.
        val split = birthday.split("-")
        val month = split.getOrNull(1).parseIntOrDefault(1)
        val day = split.getOrNull(2).parseIntOrDefault(1)
        // A null result clears the text and skips the log, because apply only runs through the
        // safe call.
        binding.contentText.text = ConstellationUtils.getConstellation(month, day)?.apply {
            log("ConstellationView", "getConstellation = $this   ${binding.root.visibility == View.VISIBLE}")
        }

    }
}

/*
 * Shows a quantity with minus and plus buttons, kept between 1 and a settable maximum that starts
 * at 1. The displayed text is the only stored count, and getCurrentCount parses it back.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewCountBinding
import com.renrovia.common.util.parseIntOrDefault

/**
 * 数量 + - 组合布局.
 */
class CountView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ViewCountBinding.inflate(LayoutInflater.from(context), this, true)

    private val minCount = 1
    private var maxCount = 1

    init {
        setCount(1)
        binding.leftIcon.setOnClickListener { onMinusClick(it) }
        binding.rightIcon.setOnClickListener { onPlusClick(it) }
    }

    /**
     * Zero or below shows minCount, and anything at or above maxCount shows maxCount: with
     * maxCount 5, a request for 6 shows 5 and a request for 0 shows 1.
     */
    fun setCount(count: Int) {
        if (count <= 0) {
            binding.countText.text = minCount.toString()
        } else {
            if (maxCount <= count) {
                binding.countText.text = maxCount.toString()
            } else {
                binding.countText.text = count.toString()
            }
        }
    }

    fun setMaxCount(count: Int) {
        maxCount = count
        // Re-applies the limits to the current value, so lowering the maximum from 5 to 3 turns a
        // shown 5 into 3.
        setCount(getCurrentCount())
    }

    private fun onMinusClick(view: View) {
        setCount(getCurrentCount() - 1)
    }

    private fun onPlusClick(view: View) {
        setCount(getCurrentCount() + 1)
    }

    fun getCurrentCount(): Int {
        return binding.countText.text.toString().parseIntOrDefault(1)
    }
}

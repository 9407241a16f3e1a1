/*
 * Gift-quantity selector with four options and a separate more button. Taps and the init and set
 * calls all go through selectPosition, which records the choice, maps it to a ChooseItemEnum,
 * notifies the choose listener and moves the highlight view onto the chosen option. The second
 * option is variable: setSelectedItem stores an item picked elsewhere, relabels that option and
 * selects it. getCurrentSelectItemEnum reports the resulting item.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewGiftCountSelectorBinding
import com.renrovia.common.util.LogUtil

class GiftCountSelectorView : ConstraintLayout {
    private val binding = ViewGiftCountSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private var currentSelectItem = ChooseItemEnum.NUM_1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.space1.setOnClickListener { onOption0Click(this, it) }
        binding.space2.setOnClickListener { onOption1Click(this, it) }
        binding.space3.setOnClickListener { onOption2Click(this, it) }
        binding.space4.setOnClickListener { onOption3Click(this, it) }
    }

    private var selectedPosition: Int = 0

    private var chooseListener: ((Int) -> Unit)? = null

    // Moves the selection background onto the chosen option and notifies the listener
    private fun selectPosition(position: Int) {
        selectedPosition = position
        // Positions outside 0 to 3 fall back to the first option, both for the highlight and for
        // the item.
        val selectedView = when (position) {
            0 -> binding.space1
            1 -> binding.space2
            2 -> binding.space3
            3 -> binding.space4
            else -> binding.space1
        }
        currentSelectItem = when (position) {
            0 -> ChooseItemEnum.NUM_1
            // The second option reports the item last given to setSelectedItem, or NUM_66 before
            // any call. For example, after setSelectedItem(MORE_CUSTOM, 7) it reports MORE_CUSTOM
            // while customInputNumber holds 7.
            1 -> chosenItem ?: ChooseItemEnum.NUM_66
            2 -> ChooseItemEnum.NUM_188
            3 -> ChooseItemEnum.NUM_520
            else -> ChooseItemEnum.NUM_1
        }
        // The listener runs on every call, before the highlight moves, even when the position has
        // not changed.
        chooseListener?.invoke(position)
        // Pinning all four edges of the highlight to the chosen option's id places it exactly over
        // that option.
        val lp = binding.viewSelectBg.layoutParams as LayoutParams
        lp.startToStart = selectedView.id
        lp.endToEnd = selectedView.id
        lp.topToTop = selectedView.id
        lp.bottomToBottom = selectedView.id
        binding.viewSelectBg.layoutParams = lp
    }

    fun initCountSelector(
        position: Int,
        chooseItem: ChooseItemEnum?,
        customNumber: Int?
    ) {
        LogUtil.log(
            "initCountSelectorView",
            "initCountSelectorView($position, $chooseItem, $customNumber)"
        )
        selectedPosition = position
        // With a chosen item, setSelectedItem already selects position 1 and fires the listener
        // once; the when below then selects the requested position and fires it again.
        chooseItem?.let {
            setSelectedItem(it, customNumber)
        }
        when (position) {
            1 -> {
                selectPosition(1)
            }
            2 -> {
                selectPosition(2)
            }
            3 -> {
                selectPosition(3)
            }
            else -> {
                selectPosition(0)
            }
        }
    }

    private var chosenItem: ChooseItemEnum? = null
    var customInputNumber: Int = 1
        private set

    fun setSelectedItem(chooseItemEnum: ChooseItemEnum, customNumber: Int? = 1) {
        this.chosenItem = chooseItemEnum
        // A null custom number falls back to 1, and only MORE_CUSTOM shows it; the fixed items
        // show their amount, so MORE_1314 shows 1314.
        this.customInputNumber = customNumber ?: 1
        binding.tvCountSpace2.text = when (chooseItemEnum) {
            ChooseItemEnum.NUM_1 -> "1"
            ChooseItemEnum.NUM_66, ChooseItemEnum.MORE_66 -> "66"
            ChooseItemEnum.NUM_188, ChooseItemEnum.MORE_188 -> "188"
            ChooseItemEnum.NUM_520, ChooseItemEnum.MORE_520 -> "520"
            ChooseItemEnum.MORE_1314 -> "1314"
            ChooseItemEnum.MORE_3344 -> "3344"
            ChooseItemEnum.MORE_9999 -> "9999"
            ChooseItemEnum.MORE_ALL_IN -> "All in"
            ChooseItemEnum.MORE_CUSTOM -> customInputNumber.toString()
        }
        selectPosition(1)
    }

    private fun onOption0Click(selector: GiftCountSelectorView, view: View) {
        selector.selectPosition(0)
    }

    private fun onOption1Click(selector: GiftCountSelectorView, view: View) {
        selector.selectPosition(1)
    }

    private fun onOption2Click(selector: GiftCountSelectorView, view: View) {
        selector.selectPosition(2)
    }

    private fun onOption3Click(selector: GiftCountSelectorView, view: View) {
        selector.selectPosition(3)
    }

    private fun onMoreButtonClick(listener: () -> Unit, view: View) {
        listener.invoke()
    }

    fun setChooseListener(listener: (Int) -> Unit) {
        chooseListener = listener
    }

    fun setOnMoreButtonClickListener(listener: () -> Unit) {
        // The more button does not change the selection; it only runs the given callback.
        binding.space5.setOnClickListener { onMoreButtonClick(listener, it) }
    }

    fun getCurrentSelectItemEnum(): ChooseItemEnum {
        return currentSelectItem
    }
}

/*
 * Turns a list of beauty nodes into selectable beauty items, and holds the two text colours, an
 * accent colour and white, that the list adapters use for selected and normal entries. Subclasses
 * call buildBeautyItems to fill their lists.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import android.graphics.Color
import androidx.fragment.app.Fragment
import entity.BeautyItem
import model.BeautyNode

open class BaseBeautyByteDanceFragment : Fragment() {
    companion object {
        /**
         * Both colours are parsed once, in the companion. selectedTextColor and normalTextColor
         * hand the same ints to code outside the fragment.
         */
        private val accentColor = Color.parseColor("#FF667C")
        private val whiteColor = Color.parseColor("#FFFFFF")

        fun selectedTextColor(): Int = accentColor

        fun normalTextColor(): Int = whiteColor
    }

    fun buildBeautyItems(nodes: ArrayList<BeautyNode>): ArrayList<BeautyItem> {
        val beautyItems = ArrayList<BeautyItem>()
        // Only index 0 is marked selected, so three nodes give items flagged true, false, false.
        // An empty node list gives an empty item list.
        nodes.forEachIndexed { index, it ->
            beautyItems.add(
                BeautyItem(
                    isSelected = index == 0,
                    whiteColor,
                    accentColor,
                    it.getNormalIcon(),
                    it.getSelectedIcon(),
                    it.getName(),
                    it.getValue(),
                    it.getType(),
                )
            )
        }
        return beautyItems
    }
}

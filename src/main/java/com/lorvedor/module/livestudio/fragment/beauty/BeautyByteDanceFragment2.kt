/*
 * Fills the shared seek bar screen with BeautyManager's beauty nodes minus two excluded types,
 * converting the rest so the first kept node starts selected.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.enums.ComposeNodeType
import entity.BeautyItem
import model.BeautyNode

class BeautyByteDanceFragment2 : BaseBeautyByteDanceFragment12() {
    companion object {
        fun newInstance(): BeautyByteDanceFragment2 {
            return BeautyByteDanceFragment2()
        }
    }

    override fun buildItems(): ArrayList<BeautyItem> {
        val beauty = ArrayList<BeautyNode>()
        BeautyManager.getInstance().getBeautyNodes().forEach {
            // Matching is by node type, so every node of either type is dropped, however many
            // there are.
            if (it.getType() == ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH ||
                it.getType() == ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH
            ) {
                // Pouch removal and teeth whitening are left out of this list
                return@forEach
            }
            beauty.add(it)
        }
        // The kept nodes are copied into a new list before conversion, in their original order.
        val beautyList = ArrayList<BeautyNode>().apply {
            addAll(beauty)
        }
        return buildBeautyItems(beautyList)
    }
}

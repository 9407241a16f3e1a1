/*
 * Fills the shared seek bar screen with BeautyManager's primary nodes, converted by
 * buildBeautyItems so the first node starts selected.
 */
package com.lorvedor.module.livestudio.fragment.beauty

import com.brivatix.live.beauty.BeautyManager
import entity.BeautyItem

class BeautyByteDanceFragment1 : BaseBeautyByteDanceFragment12() {
    companion object {
        fun newInstance(): BeautyByteDanceFragment1 {
            return BeautyByteDanceFragment1()
        }
    }

    override fun buildItems(): ArrayList<BeautyItem> {
        val nodes = BeautyManager.getInstance().getPrimaryNodes()
        return buildBeautyItems(nodes)
    }
}

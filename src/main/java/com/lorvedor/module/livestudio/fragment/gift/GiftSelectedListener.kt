package com.lorvedor.module.livestudio.fragment.gift

import com.renrovia.network.bean.PackageGift
import entity.GiftItem

/**
 * What the gift pages report to the gift panel: a gift, a graffiti gift or a backpack item was
 * chosen, or the choice was dropped.
 */
interface GiftSelectedListener {
    fun onGiftSelected(giftsBean: GiftItem)

    fun onGraffitiGiftSelected(giftsBean: GiftItem)

    fun onPackageGiftSelected(packageGift: PackageGift)

    fun onSelectionCleared()
}

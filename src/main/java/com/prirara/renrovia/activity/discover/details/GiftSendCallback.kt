/*
 * Acts as the gift dialog's send callback, storing the sent gift and count as pending, then
 * reloading the gift rank.
 */
package com.prirara.renrovia.activity.discover.details

import entity.GiftItem

class GiftSendCallback(
    private val viewModel: DiscoverDetailsViewModel,
) : Function2<GiftItem, Int, Unit> {

    override fun invoke(giftEntity: GiftItem, count: Int) {
        viewModel.pendingGift.value = DiscoverDetailsViewModel.GiftNumberAnimationEntity(giftEntity, count)
        viewModel.loadGiftRank()
    }

}

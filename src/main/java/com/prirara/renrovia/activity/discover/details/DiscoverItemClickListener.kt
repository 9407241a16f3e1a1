/*
 * Relays a like-status change from a discover list item into the details view model, clearing the
 * pending gift animation before publishing the updated item.
 */
package com.prirara.renrovia.activity.discover.details

import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.view.DiscoverListItemView

class DiscoverItemClickListener(
    private val viewModel: DiscoverDetailsViewModel,
) : DiscoverListItemView.OnDiscoverLikeStatusChangedListener {

    override fun onStatusChanged(position: Int, discoverItemEntity: DiscoverItemEntity) {
        viewModel.pendingGift.value = DiscoverDetailsViewModel.GiftNumberAnimationEntity()
        viewModel.discoverItem.value = discoverItemEntity
    }

}

/*
 * Plays a queued gift on a GiftNumberAnimationView, then clears the view model's pendingGift
 * entry. A gift plays only when its entity is non-null and its count is positive. Because the
 * entry is then reset to a null gift and a count of zero, calling invoke again does nothing until
 * a new gift is queued.
 */
package com.prirara.renrovia.activity.discover.details

import com.brivatix.resources.view.GiftNumberAnimationView
import com.talteren.bridge.utils.AppLocalConfig
import session.UserSession

private class PendingGiftAnimation(
    private val discoverDetailsViewModel: DiscoverDetailsViewModel
) : Function1<GiftNumberAnimationView, Unit> {
    override fun invoke(giftNumberAnimationView: GiftNumberAnimationView) {
        discoverDetailsViewModel.pendingGift.value
            .run {
                val gift = dbResourcesGiftEntity
                val count = count
                if (gift != null && count > 0) {
                    // Fall back to the default profile when no user is logged in
                    var avatar: String? = UserSession.avatar
                    var name: String? = UserSession.name
                    var nickname = ""
                    // When stored current user info exists, its avatar and name replace the
                    // session values and its nickname is used. Without it, the nickname stays
                    // empty.
                    val currentUserInfo = AppLocalConfig.getCurrentUserInfo()
                    if (currentUserInfo != null) {
                        avatar = currentUserInfo.avatar
                        name = currentUserInfo.name
                        currentUserInfo.nickname?.let { nickname = it }
                    }
                    giftNumberAnimationView.show(null, false, avatar, name, nickname, gift.id, count)
                    discoverDetailsViewModel.pendingGift.value = discoverDetailsViewModel.pendingGift.value.copy(
                        dbResourcesGiftEntity = null, count = 0
                    )
                }
            }
    }
}

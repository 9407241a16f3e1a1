/*
 * Callback for a gift combo count that checks the balance through the fragment's gift model and
 * sends the bound gift only when that check passes.
 */
package com.lorvedor.module.livestudio.fragment.studio

import entity.GiftItem

/**
 * 礼物连击发送回调。
 *
 * 余额校验通过时才发送礼物。
 */
class GiftConsecutiveSendAction(
    private val fragment: LiveStudioFragment,
    private val gift: GiftItem
) : Function1<Int, Unit> {

    override fun invoke(count: Int) {
        val model = fragment.mGiftModel
        val activity = fragment.requireActivity()
        // requireActivity throws if the fragment is no longer attached to an activity.
        if (model.checkBalance(activity, count, gift)) {
            val model1 = fragment.mGiftModel
            val giftId = "${gift.getGiftId()}"
            // The id and count go to sendGift as strings; a count of 5 becomes "5".
            val giftCount = "$count"
            val vid = fragment.getLiveStudioParamsInternal().vid
            val anchorName = fragment.getLiveStudioParamsInternal().anchorName
            val sendAnchorName = anchorName ?: ""
            val pkId = fragment.getLiveStudioParamsInternal().pkId
            // A null anchor name or pk id is sent as an empty string.
            model1.sendGift(giftId, giftCount, vid, sendAnchorName, pkId ?: "")
        }
    }
}

/*
 * Toggles voice playback for the detail item through the shared status model, showing a toast
 * either way. When the playing position is -1, it starts the item's voice at position 0. Otherwise
 * it stops playback.
 */
package com.prirara.renrovia.activity.discover.details

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.view.DiscoverListItemView

class VoicePlayListener(
    private val statusModel: DiscoverItemStatusModel,
    private val viewModel: DiscoverDetailsViewModel,
) : DiscoverListItemView.OnVoiceClickListener {

    override fun onClick() {
        // Only -1 counts as idle, so any other position, whichever item it belongs to, leads to
        // the stop branch.
        if (-1 == statusModel.playingPosition.value) {
            ToastUtil.showToast(
                EVBaseNetworkClient.getInstanceLazy(),
                "播放语音：${viewModel.discoverItem.value.voice}"
            )
            statusModel.voicePlayStart(0, viewModel.discoverItem.value.voice)
        } else {
            ToastUtil.showToast(
                EVBaseNetworkClient.getInstanceLazy(),
                "停止播放  discoverItemStatusModel.voicePlayingItemPosition.value = ${statusModel.playingPosition.value}"
            )
            statusModel.stopVoicePlay()
        }
    }

}

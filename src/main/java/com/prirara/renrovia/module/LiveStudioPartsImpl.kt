/*
 * Adapts one LiveStudioModuleService instance to three ConfigHolder interfaces: the gift panel,
 * the prize dialog and the call callbacks. Gift and prize requests go straight to the service, and
 * only the gift callback is reshaped into a GiftEntity. Before a video call starts, and when
 * onStart is called, the service closes the watchers; the other two call callbacks do nothing.
 */
package com.prirara.renrovia.module

import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.autoservice.LiveStudioModuleServiceImpl
import com.lorvedor.sdk.im.bean.GiftEntity
import com.renrovia.network.bean.PrizeData
import com.renrovia.network.repository.hibi.GiftRepository
import config.ConfigHolder
import service.LiveStudioModuleService

/**
 * 直播间模块对外接口（[LiveStudioModuleServiceImpl]）交给 1v1 通话与网页：通话中的礼物面板、网页抽奖的中奖弹窗，
 * 以及通话开始前关闭正在观看的直播间（它的播放会和通话抢声音）（YZBApplication 启动时注册到 ConfigHolder）。
 */
class LiveStudioPartsImpl : ConfigHolder.GiftDialogProvider, ConfigHolder.PrizeDialogHandler, ConfigHolder.CallListener {

    /**
     * One service instance serves all three interfaces.
     */
    private val service: LiveStudioModuleService = LiveStudioModuleServiceImpl()

    /**
     * Converts each sent gift into a GiftEntity whose id and count are strings and also passes the
     * raw count, e.g. giftId 12 sent 3 times gives giftId "12", giftCount "3" and count 3.
     */
    override fun show(fragmentManager: FragmentManager, remoteName: String, scene: GiftRepository.SceneEnum, isAnchor: Boolean,
                      onGiftSent: (GiftEntity, Int) -> Unit) =
        service.showGiftDialog(fragmentManager, remoteName, scene, isAnchor) { gift, count ->
            onGiftSent(GiftEntity().apply { giftId = gift.giftId.toString(); giftName = gift.name; giftCount = count.toString() }, count)
        }

    override fun show(fragmentManager: FragmentManager, prizeData: PrizeData) = service.showPrizeDialog(fragmentManager, prizeData)

    /** 视频通话开始前 */
    override fun beforeStartCall() = service.closeWatchers()

    /**
     * Nothing happens here; the watchers were already closed in beforeStartCall.
     */
    override fun onStartCall() {}

    /** 语音通话开始 */
    override fun onStart() = service.closeWatchers()

    /**
     * Nothing needs undoing when the call stops.
     */
    override fun onStop() {}
}

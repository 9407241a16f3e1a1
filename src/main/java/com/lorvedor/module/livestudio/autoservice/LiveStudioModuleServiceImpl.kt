/*
 * Exposes live-studio features through LiveStudioModuleService by delegating each call. The gift
 * and prize calls build dialogs and show them with showSafely, closeWatchers clears the
 * BaseWatcherActivity registry, and openLiveStudio hands off to LiveStudioManager. The class holds
 * no fields, so calls can come in any order.
 */
package com.lorvedor.module.livestudio.autoservice

import android.app.Activity

import androidx.fragment.app.FragmentManager

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.talteren.bridge.SendGiftParams
import com.renrovia.network.bean.PrizeData
import com.renrovia.network.repository.hibi.GiftRepository

import service.LiveStudioModuleService

import entity.GiftItem

/**
 * 直播间模块对外接口实现
 */
open class LiveStudioModuleServiceImpl : LiveStudioModuleService {

    override fun showGiftDialog(
        fragmentManager: FragmentManager,
        remoteName: String,
        scene: GiftRepository.SceneEnum,
        isLive: Boolean,
        listener: ((GiftItem, Int) -> Unit)?
    ) {
        val sendGiftParams = SendGiftParams(scene, isLive)
        sendGiftParams.remoteName = remoteName
        // The same remoteName value is stored as both remoteName and vid on the params.
        sendGiftParams.vid = remoteName
        // Send events are passed on to listener; when listener is null, sends are not reported
        // back.
        GiftDialog.Builder(fragmentManager)
            .setSendGiftParams(sendGiftParams)
            .setOnSendCallback { giftEntity: GiftItem, num ->
                listener?.invoke(giftEntity, num)
            }.build()
            .showSafely()
    }

    /**
     * 关闭观看端界面
     */
    override fun closeWatchers() {
        BaseWatcherActivity.clearRegistry()
    }

    override fun openLiveStudio(activity: Activity, vid: String) {
        // The studio type is always LIVE here.
        LiveStudioManager.openScrollableLiveStudio(activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE)
    }

    override fun showPrizeDialog(manager: FragmentManager, data: PrizeData?) {
        // Null prize data shows no dialog at all.
        if (data != null) {
            PrizeSuccessDialog(manager).setPrizeData(data).showSafely()
        }
    }
}

/*
 * Holds the Compose state behind the gift rank screen: the discover item, its rank list and the
 * latest gift animation. loadRankList refreshes the rank list for the item's tid. showGiftDialog
 * fills the dialog's parameters from the item's userInfo and tid. Its send callback sets the
 * animation state and then calls loadRankList, so the rank follows the new gift. Both methods read
 * discoverItemState, so it should be seeded before they run.
 */
package com.prirara.renrovia.activity.discover.gift_rank

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.SendGiftParams
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.DiscoverGiftRankListEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import com.renrovia.network.repository.hibi.GiftRepository
import entity.GiftItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverGiftRankListViewModel : ViewModel() {

    /**
     * Starting from default entities means Compose readers have a non-null value before the
     * activity seeds real ones.
     */
    val discoverItemState = mutableStateOf(DiscoverItemEntity())
    val giftRankListState = mutableStateOf(DiscoverGiftRankListEntity())
    val giftNumberAnimationState = mutableStateOf(GiftNumberAnimationEntity())

    fun loadRankList() {
        // Work runs on the IO scheduler and results arrive on the main thread, so the state write
        // in onSuccess happens there.
        DiscoverRepository.getGiftRankList(discoverItemState.value.tid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : ResponseObserver<DiscoverGiftRankListEntity, Any>() {
                    // Failures and errors leave giftRankListState as it was, so the screen keeps
                    // its last list.
                    override fun onFailure(response: FailResponse<Any>?) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSuccess(t: DiscoverGiftRankListEntity) {
                        giftRankListState.value = t
                    }

                })
    }

    fun showGiftDialog(context: Context) {
        (context as? FragmentActivity)?.supportFragmentManager?.let {
            val vararg = SendGiftParams(GiftRepository.SceneEnum.NEW_DISCOVER, false)
            vararg.remoteName = discoverItemState.value.userInfo?.name
            vararg.vid = discoverItemState.value.userInfo?.name
            vararg.remoteAvatar = discoverItemState.value.userInfo?.avatar
            vararg.remoteNickname = discoverItemState.value.userInfo?.nickname
            vararg.tid = discoverItemState.value.tid
            GiftDialog.Builder(it)
                .setSendGiftParams(vararg)
                .setOnSendCallback { giftsBean: GiftItem, giftCount: Int ->
                    ToastUtil.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "礼物发送成功"
                    )
                    giftNumberAnimationState.value = GiftNumberAnimationEntity(
                        dbResourcesGiftEntity = giftsBean,
                        count = giftCount
                    )
                    loadRankList()
                }
                .build().show()
        }
    }

    /**
     * The default, with no gift and count 0, is the initial value of giftNumberAnimationState.
     */
    data class GiftNumberAnimationEntity(
        val dbResourcesGiftEntity: GiftItem? = null,
        val count: Int = 0
    )

}

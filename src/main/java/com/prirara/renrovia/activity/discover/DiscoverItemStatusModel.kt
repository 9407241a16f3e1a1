/*
 * Handles the per-item actions of discover feed entries: liking, sending a gift, sharing to a
 * friend and voice playback. Like results and refreshed share counts are published as updated
 * copies of the entity through the process-wide DiscoverItemEntityLiveData, so every observer of
 * it sees the change. Sharing chains dialogs and requests: closing the share dialog opens a friend
 * picker, the picked friend's user info goes to StartChatObserver, and once it has sent the share
 * message the item detail is fetched again and ShareCountObserver publishes the new share count.
 * Voice playback is exposed through Compose states, where -1 means nothing is playing.
 */
package com.prirara.renrovia.activity.discover

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.SelectFriendDialog
import com.brivatix.ui.dialog.ShareDiscoverDialog
import com.talteren.bridge.SendGiftParams
import com.renrovia.common.VoicePlayer
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.DiscoverPraiseEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import com.renrovia.network.repository.hibi.GiftRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import entity.GiftItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class DiscoverItemStatusModel : ViewModel() {

    /**
     * Holds only the subscription of the latest like request; it is filled in onSubscribe so that
     * a new like can dispose a pending one.
     */
    private var disposable: Disposable? = null

    /**
     * Bound to the singleton, so every instance of this model and ShareCountObserver write to the
     * same LiveData.
     */
    val discoverItemEntityLiveDataChanged: DiscoverItemEntityLiveData by lazy {
        DiscoverItemEntityLiveData.getInstance()
    }

    private var voicePlayer = VoicePlayer()

    val currentId = mutableStateOf(-1)
    /**
     * Position of the item whose voice is playing; -1 when none, and it is reset by completion, by
     * error and by stopVoicePlay.
     */
    val playingPosition = mutableStateOf(-1)
    /**
     * Player total minus current position, from the progress callback; -1 before the first
     * progress report and after playback ends.
     */
    val remainingDuration = mutableStateOf(-1)

    /**
     * Sends the praise request on the io scheduler and handles the result on the main thread; on
     * success, both the LiveData and the listener get a copy of the entity with liked and likes
     * taken from the response, while errors only show a toast and never call the listener.
     */
    fun likeDiscoverItem(
        discoverItemEntity: DiscoverItemEntity,
        listener: (DiscoverItemEntity) -> Unit
    ) {
        // Cancel the previous like request if it is still pending
        if (null != disposable && !disposable!!.isDisposed) {
            // Once disposed, the older request's onSuccess never runs, so only the latest like
            // updates the LiveData and calls its listener.
            disposable?.dispose()
        }
        DiscoverRepository.praiseDiscover(discoverItemEntity.tid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverPraiseEntity, Any>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored here because subscribing with an observer object returns no
                    // Disposable.
                    disposable = d
                }

                override fun onSuccess(data: DiscoverPraiseEntity) {
                    val tag = "DiscoverItemEntityLiveDataChangedObserver"
                    AppLogger.log(tag, "--------------------------------------")
                    // setValue must run on the main thread, which observeOn(mainThread)
                    // guarantees; the LiveData and the listener each get their own copy with equal
                    // content.
                    discoverItemEntityLiveDataChanged.setValue(
                        discoverItemEntity.copy(
                            liked = data.liked,
                            likes = data.data
                        )
                    )
                    listener(
                        discoverItemEntity.copy(
                            liked = data.liked,
                            likes = data.data
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "操作异常，请稍后重试。"
                    )
                }

                // A failure response rather than an exception; its message may be null when the
                // response itself is null.
                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    )
                }
            })

    }


    /**
     * Does nothing unless the context is a FragmentActivity; otherwise it opens the gift dialog
     * for the item's author and, on each send, passes the gift and count to onSendGiftSuccess
     * before the toast.
     */
    fun sendGift(
        context: Context,
        discoverItemEntity: DiscoverItemEntity,
        onSendGiftSuccess: (GiftItem, Int) -> Unit
    ) {
        val appCompatActivity: FragmentActivity? = context as? FragmentActivity

        appCompatActivity?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            GiftDialog.Builder(fragmentManager)
                .setSendGiftParams(SendGiftParams(GiftRepository.SceneEnum.NEW_DISCOVER, false)
                    .apply {
                        // When userInfo is null, every remote field is null and only tid is set.
                        remoteName = discoverItemEntity.userInfo?.name
                        vid = discoverItemEntity.userInfo?.name
                        remoteAvatar = discoverItemEntity.userInfo?.avatar
                        remoteNickname = discoverItemEntity.userInfo?.nickname
                        tid = discoverItemEntity.tid
                    })
                .setOnSendCallback { giftsBean, count ->
                    onSendGiftSuccess(giftsBean, count)
                    ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "礼物发送成功")
                }
            .build().show()
        }
    }

    /**
     * Needs a FragmentActivity context like sendGift; the friend picker opens only after the share
     * dialog is dismissed, and each friend picked starts its own user lookup.
     */
    fun share(context: Context, discoverItemEntity: DiscoverItemEntity) {

        val appCompatActivity: FragmentActivity? = context as? FragmentActivity

        appCompatActivity?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            ShareDiscoverDialog.ShareDiscoverDialogBuilder(fragmentManager).setDismissCallback {
                SelectFriendDialog.Builder(fragmentManager)
                    .setSelectListener { friend ->
                        fetchUserInfo(context, friend.name, discoverItemEntity) {
                            // The callback runs after the share message has been sent, and the
                            // detail request for tid starts 500 ms later; its result goes to
                            // ShareCountObserver.
                            Observable.just("")
                                .delay(500L, TimeUnit.MILLISECONDS)
                                .flatMap {
                                    DiscoverRepository.getDiscoverDetail(
                                        discoverItemEntity.tid
                                    )
                                }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ShareCountObserver(
                                        this,
                                        discoverItemEntity
                                    )
                                )
                        }

                    }
                    .build().show()
            }.build().show()
        }
    }


    /**
     * Looks up the user by name and hands the result to StartChatObserver, which opens the chat,
     * sends the share and then calls callback; when the lookup fails, callback is never called.
     */
    private fun fetchUserInfo(
        context: Context, userName: String?, entity: DiscoverItemEntity,
        callback: (() -> Unit)?
    ) {
        UserInfoRepository
            .getUserInfoByName(userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartChatObserver(entity, context, callback))
    }


    /**
     * One LiveData instance shared across the process, so updates published by one model reach
     * observers that belong to other screens.
     */
    class DiscoverItemEntityLiveData private constructor() :
        MutableLiveData<DiscoverItemEntity>() {
        companion object {
            private var instance: DiscoverItemEntityLiveData? = null
            /**
             * Creates the instance on the first call and returns the same one afterwards.
             */
            fun getInstance(): DiscoverItemEntityLiveData {
                if (null == instance) {
                    synchronized(this) {
                        instance = DiscoverItemEntityLiveData()
                    }
                }
                return instance!!
            }
        }

        override fun postValue(value: DiscoverItemEntity?) {
            super.postValue(value)
        }

        /**
         * Like any LiveData setValue, it must be called on the main thread, whereas postValue may
         * be called from any thread.
         */
        override fun setValue(value: DiscoverItemEntity?) {
            super.setValue(value)
        }
    }

    /**
     * A null url is ignored and leaves all state as it was; otherwise remainingDuration follows
     * the progress callback, for example a total of 30000 with a current position of 12000 gives
     * 18000, and completion or error resets both states to -1.
     */
    fun voicePlayStart(position: Int, url: String?) {
        if (url == null) return
        playingPosition.value = position
        remainingDuration.value = -1

        voicePlayer.play(url, onProgressListener = { current, total ->
            AppLogger.log("voicePlayStart", "currentPosition = $current  duration = $total")
            remainingDuration.value = (total - current)
        }, onCompletionListener = {
            playingPosition.value = -1
            remainingDuration.value = -1
        }, onErrorListener = {
            playingPosition.value = -1
            remainingDuration.value = -1
        })

    }

    /**
     * Stops and releases the same player instance; remainingDuration is left unchanged here, and
     * playingPosition is written only when it is not already -1.
     */
    fun stopVoicePlay() {
        voicePlayer.stop()
        voicePlayer.release()
        if (playingPosition.value != -1) {
            playingPosition.value = -1
        }
    }

}

/*
 * Holds the Compose state for a user's profile screen and runs the network calls that fill and
 * change it. fetchUserInfo loads the profile for the name in userId through UserInfoObserver,
 * which copies the result into userInfo, voiceSignature, praised and praiseCount. The praise and
 * delete calls then update those same states. Each request is subscribed on the io scheduler and
 * observed on the main thread, so the observers write state on the UI thread. playVoice and
 * stopVoice manage a single VoicePlayer and mirror its status in playing.
 */
package com.prirara.renrovia.activity.user.center

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.VoicePlayer
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.VoiceSignaturePraiseEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserCenterViewModel : ViewModel() {
    /**
     * Read by fetchUserInfo and praiseVoiceSignature when each request starts, so it must be set
     * before either is called; a later change does not affect a request in flight.
     */
    val userId = mutableStateOf("")
    val userInfo = mutableStateOf(UserInfoEntity())
    val voiceSignature = mutableStateOf("")
    val praised = mutableStateOf(false)
    val praiseCount = mutableStateOf(0)

    /**
     * Set true by playVoice and cleared by stopVoice or by the player's completion and error
     * callbacks.
     */
    val playing = mutableStateOf(false)

    private var voicePlayer: VoicePlayer? = null

    /**
     * Subscription of the latest praise request, kept so the next praiseVoiceSignature call can
     * dispose it if it is still running.
     */
    private var voiceDisposable: Disposable? = null

    /**
     * Both callbacks may be null; onSuccess runs after the profile is saved with AppLocalConfig
     * but before this view model's states are updated.
     */
    fun fetchUserInfo(onSuccess: ((UserInfoEntity) -> Unit)?, onNotFound: (() -> Unit)?) {
        UserInfoRepository.instance.getUserInfoByName(userId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoObserver(onSuccess, this, onNotFound))
    }

    fun playVoice() {
        // Releasing the previous player first means at most one VoicePlayer is held at a time.
        stopVoice()
        voicePlayer = VoicePlayer()
        // The flag goes true before play starts, and both completion and error callbacks set it
        // back to false.
        playing.value = true
        // The progress callback is left empty, so duration and progress are not tracked.
        voicePlayer?.play(voiceSignature.value, { duration, progress -> }, {
            playing.value = false
        }, {
            playing.value = false
        })
    }

    fun stopVoice() {
        voicePlayer?.stop()
        voicePlayer?.release()
        voicePlayer = null
        playing.value = false
    }

    fun praiseVoiceSignature() {
        // cancel a praise request that is still running
        if (voiceDisposable != null && voiceDisposable?.isDisposed == false) {
            voiceDisposable?.dispose()
        }
        UserInfoRepository.instance.getVoicePraise(userId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VoiceSignaturePraiseEntity, Any>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    voiceDisposable = d
                }

                override fun onSuccess(t: VoiceSignaturePraiseEntity) {
                    // The flag is toggled locally rather than read from the response, while the
                    // count is taken from t.data through NumberUtils.parseInt.
                    praised.value = !praised.value
                    praiseCount.value = NumberUtils.parseInt(t.data)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "请求异常，请稍后重试。"
                    )
                }
            })
    }

    fun deleteVoiceSignature() {
        // Playback stops before the request is sent, so playing is false even if the delete then
        // fails.
        stopVoice()
        // Only voiceSignature is sent; the local value is cleared only on success, so after a
        // failure or exception the old signature stays.
        UserInfoRepository.instance.updateUserInfoFull(voiceSignature = "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    voiceSignature.value = ""
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。")
                }
            })
    }

    /**
     * Receives fetchUserInfo's result and writes it into the given view model, sending the
     * not-found failure code to onNotFound and any other failure to a toast.
     */
    class UserInfoObserver(
        private val onSuccess: ((UserInfoEntity) -> Unit)?,
        private val model: UserCenterViewModel,
        private val onNotFound: (() -> Unit)?,
    ) : ResponseObserver<UserInfoEntity, Any>() {
        override fun onSuccess(t: UserInfoEntity) {
            AppLocalConfig.saveUserInfo(t)
            onSuccess?.invoke(t)
            model.userInfo.value = t
            // A null signature becomes an empty string, so voiceSignature never holds null.
            model.voiceSignature.value = t.voiceSignature ?: ""
            model.praised.value = t.voiceSignatureIsPraise
            model.praiseCount.value = NumberUtils.parseInt(t.voiceSignaturePraiseNum)
        }

        override fun onFail(response: FailResponse<Any>?) {
            // code 19124 goes to the caller instead of a toast
            if (response?.code == "19124") {
                onNotFound?.invoke()
            } else {
                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
            }
        }

        override fun onException(e: Throwable) {
            e.printStackTrace()
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "获取个人信息异常，请稍后重试。")
        }
    }
}

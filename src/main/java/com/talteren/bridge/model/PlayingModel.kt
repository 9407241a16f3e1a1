/*
 * Sends a playing flag for a phone and live id through the playing repository, with the call on an
 * IO thread and delivery on the main thread. A successful response's data is published to
 * playingState for observers.
 */
package com.talteren.bridge.model

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.SendPlayingEntity
import com.renrovia.network.repository.hibi.PlayingRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
@StabilityInferred(parameters = 0)
class PlayingModel : ViewModel() {
    /**
     * Null both before any success and when a successful response carries null data. Failures and
     * errors leave the last value in place.
     */
    val playingState = MutableLiveData<Boolean?>()

    fun sendPlaying(phone: String?, liveId: Int, play: Int) {
        PlayingRepository.sendPlaying(phone, liveId, play)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SendPlayingEntity, Any?>() {
                override fun onSuccess(response: SendPlayingEntity) {
                    // Uses value rather than postValue, which is valid because observeOn has moved
                    // delivery to the main thread.
                    playingState.value = response.data
                }

                override fun onFail(response: FailResponse<Any?>?) {

                }

                override fun onError(e: Throwable) {

                }

            })
    }
}

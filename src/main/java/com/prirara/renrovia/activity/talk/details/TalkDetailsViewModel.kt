/*
 * Holds the latest details of one talk as Compose state, starting from an empty TalkDetailsEntity.
 * loadDetails fetches by id on the io scheduler and, on the main thread, stores the result and
 * then runs the optional callback. Failures and errors are ignored: the state keeps its previous
 * value and the callback is not called.
 */
package com.prirara.renrovia.activity.talk.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.TalkDetailsEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class TalkDetailsViewModel: ViewModel() {

    private val details = mutableStateOf(TalkDetailsEntity())

    fun loadDetails(id: String?, callback:((TalkDetailsEntity)->Unit)? = null) {
        DiscoverRepository.getTalkDetails(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: ResponseObserver<TalkDetailsEntity, Any>() {
                override fun onSuccess(entity: TalkDetailsEntity) {
                    // The state is set before the callback runs, so the callback and any state
                    // readers see the same entity.
                    details.value = entity
                    callback?.let { it(entity) }
                }

                override fun onFailure(response: FailResponse<Any>?) {

                }

                override fun onError(e: Throwable) {

                }
            })
    }


    /**
     * Returns the live state holder rather than a snapshot, so readers recompose after each
     * successful load.
     */
    fun getDetails(): MutableState<TalkDetailsEntity> {
        return details
    }

}

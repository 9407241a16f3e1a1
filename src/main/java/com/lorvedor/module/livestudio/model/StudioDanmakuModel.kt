/*
 * Wraps four DanmakuApi calls. Each one is subscribed on the io scheduler and observed on the main
 * thread through an AppgwObserver. The two send methods map success to onSuccess, and map server
 * failures and other errors to onFail with a message that may be null; the world send checks the
 * error code first. The two load methods call back only on success with a body, so their failures
 * never reach the caller. The model holds no state between calls.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel
import api.DanmakuApi
import com.lorvedor.sdk.network.observer.AppgwObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PackageToolEntity
import com.talteren.network.bean.RecommendComment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The room's paid comments: barrages over the room and world loudspeaker messages, the
 * loudspeakers left and the preset comments of the input panel. Callbacks run on the main thread.
 */
class StudioDanmakuModel : ViewModel() {

    fun sendBarrage(vid: String, content: String, onFail: (String?) -> Unit, onSuccess: () -> Unit) {
        DanmakuApi.sendBarrage(vid, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AppgwObserver<Any>() {
                override fun onSuccess(data: Any?) = onSuccess()
                // The server's message from getFianlMessageString, or null when no response came.
                override fun onFail(response: BaseResponse<Any>?) = onFail(response?.getFianlMessageString())
                // Network or parsing errors pass the throwable's message, which may be null.
                override fun onOtherError(e: Throwable) = onFail(e.message)
            })
    }

    /** onNoLoudspeaker: the backpack holds no world loudspeaker (answer E_TOOL_NOT_ENOUGH) */
    fun sendWorldLoudspeaker(content: String, onFail: (String?) -> Unit, onNoLoudspeaker: () -> Unit, onSuccess: () -> Unit) {
        DanmakuApi.sendWorldLoudspeaker(content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AppgwObserver<Any>() {
                override fun onSuccess(data: Any?) = onSuccess()
                override fun onFail(response: BaseResponse<Any>?) {
                    // Example: code "E_TOOL_NOT_ENOUGH" calls only onNoLoudspeaker, so onFail is
                    // not told; any other code, or a null response, goes to onFail.
                    if (response?.code == "E_TOOL_NOT_ENOUGH") onNoLoudspeaker() else onFail(response?.getFianlMessageString())
                }
                override fun onOtherError(e: Throwable) = onFail(e.message)
            })
    }

    fun loadPackageTool(onLoaded: (PackageToolEntity) -> Unit) {
        DanmakuApi.getLoudspeakerTool()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AppgwObserver<PackageToolEntity>() {
                override fun onSuccess(data: PackageToolEntity?) {
                    // A successful answer with no body calls nothing.
                    data?.let(onLoaded)
                }
            })
    }

    fun loadRecommendComments(onLoaded: (ArrayList<RecommendComment>) -> Unit) {
        DanmakuApi.getRecommendComments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AppgwObserver<ArrayList<RecommendComment>>() {
                override fun onSuccess(data: ArrayList<RecommendComment>?) {
                    // As above: a null list calls nothing, while an empty list is still handed on.
                    data?.let(onLoaded)
                }
            })
    }
}

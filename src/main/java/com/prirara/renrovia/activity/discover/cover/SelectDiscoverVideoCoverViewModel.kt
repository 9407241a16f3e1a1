/*
 * Holds the state for picking a video cover: a Compose file path and seek position, plus a
 * LiveData drawable that saveCover turns into a JPEG. saveCover reads the current drawable, writes
 * it on the IO scheduler, and hands the absolute path to the listener on the main thread. The
 * listener gets null when there is no usable bitmap or the write throws.
 */
package com.prirara.renrovia.activity.discover.cover

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.FileUtil
import com.renrovia.common.util.LogUtil
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SelectDiscoverVideoCoverViewModel : ViewModel() {

    val filePath: MutableState<String> = mutableStateOf("")
    val seekPosition: MutableState<Double> = mutableStateOf(0.0)
    private val sliderValue: MutableState<Float> = mutableStateOf(0f)

    val coverDrawable: MutableLiveData<Drawable?> = MutableLiveData()

    fun saveCover(fileName: String, listener: (String?) -> Unit) {
        // toBitmapOrNull gives null for an unset drawable or one with no usable size, so that case
        // reports null without touching disk.
        val bitmap = coverDrawable.value?.toBitmapOrNull()
        if (bitmap == null) {
            listener(null)
            return
        }
        // For example, fileName "abc" gives filesDir/PublishDiscoverCache/abc.jpg.
        val file = File(
            EVBaseNetworkClient.getAppContext().filesDir,
            "PublishDiscoverCache/$fileName.jpg"
        )
        // Writes the bitmap off the main thread, then reports the file path back on the main thread
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                FileUtil.saveBitmap(
                    bitmap, file
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                listener(null)
            }, onComplete = {}, onNext = {
                LogUtil.log("saveCoversaveCover", "it = $it   file.absolutePath = ${file.absolutePath}")
                listener(file.absolutePath)
            })
    }

    fun setFilePath(filePath: String) {
        this.filePath.value = filePath
    }
}

/*
 * Holds Compose state for recording a voice clip of up to 60 seconds, playing it back, and
 * publishing it as the user's voice signature. Recording starts only after RECORD_AUDIO is
 * granted, and the recorder callbacks fill recordSeconds, progress and voicePath, which playVoice
 * later reads. updateVoiceSignature uploads the file through uploadVoice. On success it sends the
 * returned URL, the duration and the visible flag to the profile repository on the io scheduler
 * and observes the result on the main thread. stopPlayer releases the player and runs first in
 * clearVoice, playVoice and onCleared; only stopRecording drops the recorder.
 */
package com.prirara.renrovia.activity.voice.make

import android.Manifest
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.PermissionSettingUtils
import com.renrovia.common.SoundRecorder
import com.renrovia.common.VoicePlayer
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.luck.picture.lib.utils.MediaUtils
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import permission.PermissionManager
import callback.UploadCallback
import session.UserSession
import upload.UploadEntity
import upload.UploadResult
import java.io.File

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class MakeVoiceViewModel: ViewModel() {
    /**录音器*/
    var recorder: SoundRecorder? = null

    /**声音播放器*/
    private var player: VoicePlayer? = null

    val text = mutableStateOf("")

    /**
     * Whole seconds recorded so far; clearVoice resets it to 0.
     */
    val recordSeconds = mutableStateOf(0)

    /**
     * True from the permission grant until the recorder succeeds or fails, or stopRecording runs.
     */
    val recording = mutableStateOf(false)

    /**录音的文件路径*/
    val voicePath = mutableStateOf("")

    /**录音的进度*/
    val progress = mutableStateOf(0f)

    /**是否播放*/
    val playing = mutableStateOf(false)

    /**加密/公开*/
    val visible = mutableStateOf(true)

    /**是否在上传*/
    val uploading = mutableStateOf(false)

    val playSeconds = mutableStateOf(0)


    /**
     * 开始录音
     */
    fun startSoundRecording(fragmentManager: FragmentManager, context: Context) {
        // The recorder is created only inside the granted callback, so nothing records without the
        // permission.
        PermissionManager.request(
            0,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                    // The flag is set before the recorder exists, so the UI shows recording even
                    // if start later fails through onFail.
                    recording.value = true
                    recorder = SoundRecorder()
                    recorder?.start(
                        context = context,
                        maxTime = 60 * 1000,
                        onTimerTick = {
                            val seconds = (it / 1000).toInt()
                            if (seconds != recordSeconds.value) {
                                recordSeconds.value = seconds
                            }
                            progress.value = it / (60 * 1000F)
                        },
                        onSuccess = {
                            voicePath.value = it.absolutePath
                            recording.value = false
                        },
                        onFail = { voicePath.value = "";recording.value = false }
                    )
                }

                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {

                }

                override fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    // When the request is denied with ignore, a dialog is shown that lists the
                    // missing permissions.
                    PermissionSettingUtils.showOpenSoundRecordingPermissionDialog(fragmentManager, lacksPermissions)
                }

            }
        )
    }

    /**
     * 停止录音
     */
    fun stopRecording() {
        recorder?.stop()
        recorder = null
        // The flag is cleared here directly instead of waiting for a recorder callback.
        recording.value = false
    }

    /**
     * 停止播放并清除录音
     */
    fun clearVoice() {
        // Playback is stopped before the path is cleared; the recording progress value is left as
        // it is.
        stopPlayer()
        voicePath.value = ""
        recordSeconds.value = 0
    }

    fun playVoice() {
        // Any earlier player is stopped and released first, so at most one VoicePlayer is held at
        // a time.
        stopPlayer()

        val voicePath = voicePath.value
        val file = File(voicePath)
        // If the path does not name a readable file, nothing starts and playing stays false.
        if (file.exists() && file.canRead()) {
            player = VoicePlayer()
            // Set before play starts so that the completion or error callback can set it back to
            // false.
            playing.value = true
            player?.play(
                filePath = voicePath,
                onProgressListener = { playSeconds: Int, percent: Int ->

                },
                onCompletionListener = {
                    playing.value = false
                },
                onErrorListener = {
                    playing.value = false
                }
            )
        }
    }

    /**
     * Also works when there is no player: the null-safe calls are skipped and playing is still
     * cleared.
     */
    fun stopPlayer() {
        playing.value = false
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * Releases the player when the ViewModel is destroyed.
     */
    override fun onCleared() {
        stopPlayer()
        super.onCleared()
    }

    /**
     * Builds a list of at most one entry: it is empty when the file is missing or unreadable, but
     * the upload is still requested. Success passes the URL of the first result, or null when
     * there is none. Both onError and onFailure of the upload run the failure lambda.
     */
    private fun uploadVoice(path: String?, onSuccess: ((String?) -> Unit)?, onFailure: () -> Unit) {
        val mediaList = ArrayList<UploadEntity>()
        val voiceFile = File(path ?: "")
        if (voiceFile.exists() && voiceFile.canRead()) {
            val localMediaPath = voiceFile.absolutePath
            // The MIME type reported to the uploader comes from the local path.
            val mimeType = MediaUtils.getMimeTypeFromMediaUrl(localMediaPath)
            LogUtil.log("uploadMedia", "voiceFile localMediaPath = $localMediaPath  mimeType = $mimeType")
            mediaList.add(object : UploadEntity {
                override fun getPath(): String = localMediaPath

                override fun getType(): String = mimeType
            })
        }
        // The file is uploaded under the VOICE_SIGNATURE module for the current session user id.
        UploadClient.getLazyInstance().uploadManager.uploadFileList(
            EVBaseNetworkClient.getInstanceLazy(),
            MediaModule.VOICE_SIGNATURE,
            UserSession.getUserId(),
            null,
            mediaList,
            object : UploadCallback {
                override fun onFinish() {
                    LogUtil.log("uploadMedia", "onFinish()")
                    // The uploading flag is set in onStart and cleared here, whatever the outcome.
                    uploading.value = false
                }

                override fun onTotalProgress(percent: Int) {
                    LogUtil.log("uploadMedia", "onTotalProgress($percent)")
                    playSeconds.value = percent
                }

                override fun onStart() {
                    LogUtil.log("uploadMedia", "onStart()")
                    uploading.value = true
                }

                override fun onError(error: Throwable?) {
                    LogUtil.log("uploadMedia", "onError($error)")
                    onFailure()
                }

                override fun onSuccess(data: ArrayList<UploadResult>) {
                    LogUtil.log("uploadMedia", "onSuccess($data)")
                    LogUtil.log("uploadMedia", "--------------------------------------")
                    data.forEach { LogUtil.log("uploadMedia", "UploadSuccessEntity = $it") }
                    LogUtil.log("uploadMedia", "--------------------------------------")
                    // Only the first result's URL is passed on, since the list holds at most one
                    // file.
                    onSuccess?.invoke(data.firstOrNull()?.url)
                }

                override fun onItemProgress(index: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long) {

                }

                // Client-side and service-side upload exceptions both end in the same failure
                // lambda.
                override fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?) {
                    LogUtil.log("uploadMedia", "onFailure($clientException, $serviceException)")
                    onFailure()
                }

            }
        )
    }

    /**
     * Uploads the file at path, then saves the URL with duration as voiceTime and visible as
     * syncTrend. onUpdateSuccessListener runs only after both steps succeed.
     */
    fun updateVoiceSignature(
        path: String?,
        duration: Int,
        onUpdateSuccessListener: () -> Unit,
    ) {
        // Upload failures and profile update failures both show a toast.
        uploadVoice(
            path,
            onSuccess = {
                UserInfoRepository.updateUserInfoFull(
                    voiceSignature = it,
                    voiceTime = duration,
                    syncTrend = visible.value
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<Any, Any>(){
                    override fun onFail(response: FailResponse<Any>?) {
                        // Shows the server's failure message, if any.
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。")
                    }

                    override fun onSuccess(data: Any) {
                        // Runs on the main thread because of observeOn.
                        onUpdateSuccessListener()
                    }

                })
            },
            onFailure = {
                AndroidSchedulers.mainThread().scheduleDirect {
                    // The upload failure lambda posts its toast through the main-thread scheduler.
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。")
                }
            }
        )
    }

}

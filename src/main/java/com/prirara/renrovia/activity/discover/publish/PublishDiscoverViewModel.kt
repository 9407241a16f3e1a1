/*
 * Publishes a discover post: it holds the editor's Compose state, uploads the chosen media and
 * then sends the post with its topics, location and comment setting. The UI fills the state
 * through pickImages, pickVideo and setVoice, which also set mediaType. commit checks that a topic
 * is chosen and calls uploadMedia. uploadMedia uploads only the files for the current mediaType
 * and returns their remote URLs through one callback per media kind. Each callback passes its URLs
 * to the local publish function, which reads the text, location and topics at that moment and
 * sends the request. One VoicePlayer is shared by the preview methods and released in onCleared.
 */
package com.prirara.renrovia.activity.discover.publish

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import callback.UploadCallback

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.VoicePlayer
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.LocationEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule

import session.UserSession

import java.io.File
import java.util.ArrayList

import org.json.JSONArray

import picker.MediaPicker

import upload.UploadEntity
import upload.UploadResult

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * Every field is observable Compose state, so the UI recomposes when the pickers, upload callbacks
 * or network observers write to it; those writes happen on the main thread for the network calls
 * because of observeOn.
 */
class PublishDiscoverViewModel : ViewModel() {
    /**
     * Set true by the upload callback's onStart and false by its onFinish, so it covers only the
     * file upload and not the later publish request.
     */
    val uploadLoading = mutableStateOf(false)
    /**
     * Holds the latest total percentage from onTotalProgress; nothing here resets it between
     * uploads.
     */
    val uploadProgress = mutableStateOf(0)
    val maxLength: Int = 500
    val content = mutableStateOf("")
    val showLocationDialog = mutableStateOf(false)
    /**
     * Sent as-is with the post; an empty string means no location, and clearLocation restores
     * that.
     */
    val location: MutableState<String> = mutableStateOf("")
    /**
     * Topics with an empty id are new topics sent by name, and the rest are existing topics sent
     * by id; commit refuses to run while this list is empty.
     */
    val selectedTalks = mutableStateListOf<TalkEntity>()

    // 处理图片、视频、音频的状态切换
    val mediaType = mutableStateOf(MediaType.NONE)

    // 图片
    val pictures = mutableStateListOf<LocalMedia>()

    // 视频
    val videos = mutableStateListOf<LocalMedia>()
    /**
     * Holds either nothing or exactly two values, a display width and a height, computed in
     * pickVideo from the chosen video's pixel size.
     */
    val videoRatio = mutableStateListOf<Float>()

    // 如果是视频，需要设置封面图
    val videoCoverPath = mutableStateOf("")

    // 语音
    val voicePath = mutableStateOf("")

    // 语音时长
    val voiceDuration = mutableStateOf(0)

    /**
     * Not read or written by any method here; it only carries UI state.
     */
    val voiceRecordVisible = mutableStateOf(false)
    /**
     * True from the start of a preview until either end callback from the player, and forced false
     * by stopVoice.
     */
    val voicePlaying = mutableStateOf(false)

    // 声音播放控制
    private val player = VoicePlayer()

    /**
     * Passed to publishDiscover as the post's comment setting.
     */
    val commentEnabled = mutableStateOf(true)

    /**
     * Stops and releases the shared player before the ViewModel goes away.
     */
    override fun onCleared() {
        player.stop()
        player.release()
        super.onCleared()
    }

    /**
     * Hides the location dialog and also drops the location value, so the post is sent without
     * one.
     */
    fun clearLocation() {
        showLocationDialog.value = false
        location.value = ""
    }

    /**
     * Asks the server for a location and opens the dialog only when the result is not null or
     * empty; failures and errors just show a toast.
     */
    fun loadLocation() {
        DiscoverRepository.getLocation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LocationEntity, Any>() {
                override fun onSuccess(t: LocationEntity) {
                    val locationValue = t.getData()
                    // A null or empty result leaves both the dialog flag and the current location
                    // unchanged.
                    if (locationValue.isNullOrEmpty()) {
                        return
                    }
                    showLocationDialog.value = true
                    location.value = locationValue
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        failResponse?.getMessage()
                    )
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "请求异常，请稍后重试。"
                    )
                }
            })
    }

    /**
     * Runs in two stages: upload the media through uploadMedia, then publish with the returned
     * URLs. commitSuccessListener runs only after the publish request succeeds. Upload failures
     * show a toast, and publish failures show the server message or a generic one.
     */
    fun commit(commitSuccessListener: () -> Unit) {
        // This check runs before any upload, so no files are sent when no topic is chosen.
        if (selectedTalks.isEmpty()) {
            ToastUtil2.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "请先选择话题"
            )
            return
        }

        // A local function so that every uploadMedia callback can share it. It reads content,
        // location, selectedTalks and commentEnabled when it runs, which is after the upload, so
        // edits made during the upload are the ones sent.
        fun publish(
            images: String?,
            video: String?,
            cover: String?,
            voice: String?,
            voiceDuration: Int?
        ) {
            val topicIds = JSONArray()
            val newTopicNames = JSONArray()
            // Splits the topics, for example ids "7" and "" with names "a" and "b" give topicIds
            // holding the parsed 7 and newTopicNames ["b"]; both go to the server as JSON array
            // strings, which may be "[]".
            selectedTalks.forEach { topic ->
                if (topic.getId().isNullOrEmpty()) {
                    newTopicNames.put(topic.getName())
                } else {
                    topicIds.put(NumberUtils.parse(topic.getId()))
                }
            }

            DiscoverRepository.publishDiscover(
                content.value,
                images,
                video,
                cover,
                voice,
                voiceDuration,
                location.value,
                topicIds.toString(),
                newTopicNames.toString(),
                commentEnabled.value
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<DataEntity, Any>() {
                    override fun onSuccess(t: DataEntity) {
                        commitSuccessListener.invoke()
                    }

                    override fun onFail(failResponse: FailResponse<Any>?) {
                        ToastUtil2.show(
                            EVBaseNetworkClient.getInstanceLazy(),
                            failResponse?.getMessage()
                        )
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.show(
                            EVBaseNetworkClient.getInstanceLazy(),
                            "请求异常，请稍后重试。"
                        )
                    }
                })
        }

        // Exactly one of these callbacks fills its media arguments and passes null for all the
        // others. The voice duration is read from state only when the voice upload succeeds.
        uploadMedia(
            onNoMedia = {
                publish(null, null, null, null, null)
            },
            onImages = {
                publish(it, null, null, null, null)
            },
            onVideo = { video, cover ->
                publish(null, video, cover, null, null)
            },
            onVoice = {
                publish(null, null, null, it, voiceDuration.value)
            },
            onFailed = {
                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "资源上传失败，请稍后重试。")
            }
        )
    }


    /**
     * mediaType alone decides what is uploaded. pictures, videos and voicePath can all hold data
     * at once, but only the collection matching mediaType is sent. If there is no media to send,
     * onNoMedia runs at once and nothing is uploaded. Otherwise the result is sent to the matching
     * callback, and an upload failure or error calls onFailed.
     */
    private fun uploadMedia(
        onNoMedia: () -> Unit,
        onImages: ((imagePaths: String) -> Unit)?,
        onVideo: ((videoPaths: String?, cover: String?) -> Unit)?,
        onVoice: ((voicePath: String?) -> Unit)?,
        onFailed: () -> Unit
    ) {
        val uploadEntityList = ArrayList<UploadEntity>()
        when (mediaType.value) {
            // A voice file is added only if it exists and can be read; its MIME type is derived
            // from the path.
            MediaType.VOICE -> {
                val voiceFile = File(voicePath.value)
                if (voiceFile.exists() && voiceFile.canRead()) {
                    val localMediaPath = voiceFile.absolutePath
                    val mimeType = MediaUtils.getMimeTypeFromMediaUrl(localMediaPath)
                    LogUtil.log(
                        "uploadMedia",
                        "voiceFile localMediaPath = $localMediaPath  mimeType = $mimeType"
                    )
                    uploadEntityList.add(VoiceUploadEntity(localMediaPath, mimeType))
                }
            }

            MediaType.IMAGE -> {
                // An empty selection while the type is IMAGE is treated as a text-only post, not
                // as a failure.
                if (pictures.isEmpty()) {
                    onNoMedia.invoke()
                    return
                }
                pictures.forEach {
                    LogUtil.log(
                        "uploadMedia",
                        "selectPicture availablePath = ${it.availablePath}  sandboxPath = ${it.sandboxPath}  it.mimeType = ${it.mimeType}"
                    )
                    uploadEntityList.add(ImageUploadEntity(it))
                }
            }

            // The video list is added first, followed by an optional cover image read from
            // videoCoverPath. The success handler later tells them apart by MIME type, not by
            // order.
            MediaType.VIDEO -> {
                if (videos.isEmpty()) {
                    onNoMedia.invoke()
                    return
                }
                videos.forEach {
                    LogUtil.log(
                        "uploadMedia",
                        "selectVideo availablePath = ${it.availablePath}  sandboxPath = ${it.sandboxPath}  mimeType = ${
                            MediaUtils.getMimeTypeFromMediaUrl(
                                it.availablePath
                            )
                        }"
                    )
                    uploadEntityList.add(VideoUploadEntity(it))
                }
                // The cover is optional; an empty or unreadable path simply sends the video
                // without a cover.
                val coverFile = File(videoCoverPath.value)
                if (coverFile.exists() && coverFile.canRead()) {
                    val localMediaPath = coverFile.absolutePath
                    val mimeType = MediaUtils.getMimeTypeFromMediaUrl(localMediaPath)
                    // The cover's image size is read here and stored in CoverUploadEntity,
                    // although that class only exposes the path and type.
                    val mediaInfo = MediaUtils.getImageSize(
                        EVBaseNetworkClient.getInstanceLazy(),
                        localMediaPath
                    )
                    LogUtil.log(
                        "uploadMedia",
                        "coverFile localMediaPath = $localMediaPath  mimeType = $mimeType  width = ${mediaInfo.width}  height = ${mediaInfo.height}"
                    )
                    uploadEntityList.add(
                        CoverUploadEntity(
                            localMediaPath,
                            mimeType, mediaInfo
                        )
                    )
                }
            }

            else -> {
                // NONE skips the upload and publishes the post without media.
                onNoMedia.invoke()
                return
            }
        }

        // Uploads the whole list under the TRENDS module for the current user, and reports back
        // through the callback object below.
        UploadClient.getLazyInstance().uploadManager
            .uploadFileList(
            EVBaseNetworkClient.getInstanceLazy(),
            MediaModule.TRENDS,
            UserSession.getUserId(),
            null,
            uploadEntityList,
            object : UploadCallback {
                // Progress for each item is ignored; only the total percentage is shown.
                override fun onItemProgress(
                    position: Int,
                    uploadEntity: UploadEntity,
                    uploadBytes: Long,
                    totalBytes: Long
                ) {
                }

                override fun onFinish() {
                    LogUtil.log("uploadMedia", "onFinish()")
                    uploadLoading.value = false
                }

                override fun onTotalProgress(percentage: Int) {
                    LogUtil.log("uploadMedia", "onTotalUploadProgress($percentage)")
                    uploadProgress.value = percentage
                }

                override fun onStart() {
                    LogUtil.log("uploadMedia", "onStart()")
                    uploadLoading.value = true
                }

                // Reads mediaType again when the upload succeeds, so the callback chosen depends
                // on the type at that moment and not on what was uploaded.
                override fun onSuccess(uploadFileEntityList: ArrayList<UploadResult>) {
                    LogUtil.log("uploadMedia", "onUploadSuccess($uploadFileEntityList)")
                    LogUtil.log("uploadMedia", "--------------------------------------")
                    uploadFileEntityList.forEach {
                        LogUtil.log("uploadMedia", "UploadSuccessEntity = $it")
                    }
                    LogUtil.log("uploadMedia", "--------------------------------------")
                    LogUtil.log("uploadMedia", "mediaType.value = ${mediaType.value}")
                    // With NONE no callback runs, so publish is never called from this path.
                    when (mediaType.value) {
                        MediaType.NONE -> {
                        }

                        MediaType.IMAGE -> {
                            // Builds a JSON array of the returned URLs in the order the uploader
                            // gives them, for example ["u1","u2"], and sends it as one string.
                            val jsonArray = JSONArray()
                            uploadFileEntityList.forEach {
                                jsonArray.put(it.url)
                            }
                            onImages?.invoke(jsonArray.toString())
                        }

                        MediaType.VIDEO -> {
                            var videoPath: String? = null
                            var coverPath: String? = null
                            // Any result whose type contains "video" sets the video URL, and any
                            // whose type contains "image" sets the cover URL. With several of
                            // either kind, the last one wins. Either value stays null when no
                            // result matches.
                            uploadFileEntityList.forEach {
                                if (it.type.contains("video")) {
                                    videoPath = it.url
                                }
                                if (it.type.contains("image")) {
                                    coverPath = it.url
                                }
                            }
                            onVideo?.invoke(videoPath, coverPath)
                        }

                        MediaType.VOICE -> {
                            // Only the first result is used; an empty result list gives a null
                            // voice URL.
                            val voiceUrl = uploadFileEntityList.firstOrNull()?.url
                            onVoice?.invoke(voiceUrl)
                        }
                    }
                }

                // Both the client and the service exception may be null; either way the caller's
                // onFailed runs after the exceptions are logged.
                override fun onFailure(ossClientException: OSSClientException?,
                                            ossServiceException: OSSServiceException?) {
                    LogUtil.log("uploadMedia",
                        "onUploadFailed($ossClientException, $ossServiceException)"
                    )
                    onFailed.invoke()
                }

                override fun onError(throwable: Throwable?) {
                    LogUtil.log("uploadMedia", "onUploadError($throwable)")
                    onFailed.invoke()
                }
            }
        )
    }


    /**
     * Accepts a recording only when the path is not null and points to a readable file. It then
     * switches mediaType to VOICE. Otherwise the earlier voice and type stay as they were.
     */
    fun setVoice(tempAudioPath: String?, currentDuration: Int) {
        if (tempAudioPath == null) {
            return
        }
        val file = File(tempAudioPath)
        if (file.exists() && file.canRead()) {
            voicePath.value = tempAudioPath
            mediaType.value = MediaType.VOICE
            voiceDuration.value = currentDuration
        }
    }


    /**
     * Stops any running playback first, then plays only when voicePath points to a readable file;
     * an empty path fails the check and returns.
     */
    fun startVoicePlay() {
        stopVoice()
        if (File(voicePath.value).let { !it.exists() || !it.canRead() }) {
            return
        }
        voicePlaying.value = true
        // The first callback only logs the position. The second and third both reset voicePlaying,
        // so either way of ending playback clears the flag.
        player.play(voicePath.value, { currentPosition, duration ->
            LogUtil.log("startVoicePlay", "currentPosition = $currentPosition  duration = $duration")
        }, {
            voicePlaying.value = false
        }, {
            voicePlaying.value = false
        })
    }


    /**
     * Also releases the player, and startVoicePlay goes through this step before each new
     * playback.
     */
    fun stopVoice() {
        voicePlaying.value = false
        player.stop()
        player.release()
    }


    /**
     * The current pictures are passed to the picker as its starting selection, and the result
     * replaces them entirely.
     */
    fun pickImages(context: Context) {
        MediaPicker.selectImages(
            context, pictures,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    LogUtil.log("setImagessetImages", "onResult  result.size = ${result.size}")
                    pictures.clear()
                    pictures.addAll(result)
                    // An empty result still clears pictures but leaves mediaType unchanged, so a
                    // type of IMAGE with no pictures makes commit publish without media.
                    if (result.isNotEmpty()) {
                        mediaType.value = MediaType.IMAGE
                    }
                }

                override fun onCancel() {
                }
            }
        )
    }


    /**
     * Only the first picked video is measured for its display size, but the whole result replaces
     * videos.
     */
    fun pickVideo(context: Context) {
        MediaPicker.selectVideo(
            context,
            videos,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    LogUtil.log("chooseVideo", "onResult  result.size = ${result.size}")

                    val localMedia = result.firstOrNull()
                    val localMediaPath = localMedia?.availablePath
                    val videoSize =
                        MediaUtils.getVideoSize(EVBaseNetworkClient.getInstanceLazy(), localMediaPath)

                    // A missing size turns into 0 for both sides, which chooses the 150 by 150
                    // fallback below.
                    val videoWidth = videoSize?.width ?: 0
                    val videoHeight = videoSize?.height ?: 0

                    LogUtil.log(
                        "chooseVideo",
                        "onResult  orientation = ${videoSize?.orientation}  videoWidth = $videoWidth  videoHeight = $videoHeight  " +
                                      "availablePath = ${localMedia?.availablePath}"
                    )

                    videoRatio.clear()
                    if (videoWidth > 0 && videoHeight > 0) {
                        // Portrait or square videos get width 114: a 1080x1920 clip gives height
                        // 1920*114/1080 ≈ 202.7. Landscape videos get width 180: a 1920x1080 clip
                        // gives height 1080*180/1920 = 101.25.
                        if (videoWidth <= videoHeight) {
                            val width = 114f
                            val height = videoHeight * width / videoWidth
                            LogUtil.log("chooseVideo", "onResult   竖向视频  width = $width  height = $height")
                            videoRatio.addAll(listOf(width, height))
                        } else {
                            val width = 180f
                            val height = videoHeight * width / videoWidth
                            LogUtil.log("chooseVideo", "onResult   横向视频  width = $width  height = $height")
                            videoRatio.addAll(listOf(width, height))
                        }
                    } else {
                        videoRatio.addAll(listOf(150f, 150f))
                    }

                    videos.clear()
                    videos.addAll(result)

                    // The cover is cleared on every result, including an empty one.
                    videoCoverPath.value = ""//如果重新选择了视频，原来的封面就不要了

                    // As with images, an empty result keeps the previous mediaType.
                    if (result.isNotEmpty()) {
                        mediaType.value = MediaType.VIDEO
                    }
                }

                override fun onCancel() {
                }

            })
    }


    /**
     * NONE is the starting state; only the pickers and setVoice move it to another value, and
     * nothing here moves it back.
     */
    enum class MediaType { NONE, IMAGE, VIDEO, VOICE }
    /**
     * Adapts a picked image to the uploader, giving its availablePath and the MIME type the picker
     * recorded.
     */
    class ImageUploadEntity(private val media: LocalMedia) : UploadEntity {
        override fun getPath(): String {
            return media.availablePath
        }

        override fun getType(): String {
            return media.mimeType
        }
    }

    /**
     * Same adaptation for a picked video; its "video" MIME type is what the success handler
     * matches on.
     */
    class VideoUploadEntity(private val media: LocalMedia) : UploadEntity {
        override fun getPath(): String {
            return media.availablePath
        }

        override fun getType(): String {
            return media.mimeType
        }
    }

    /**
     * Wraps the video cover file; its MIME type must contain "image" for the success handler to
     * recognize the returned URL as the cover.
     */
    class CoverUploadEntity(
        private val localMediaPath: String,
        private val mimeType: String?,
        private val info: MediaExtraInfo
    ) : UploadEntity {
        override fun getPath(): String {
            return localMediaPath
        }

        override fun getType(): String {
            return mimeType!!
        }
    }

    /**
     * Wraps the recorded voice file with the MIME type derived from its path in uploadMedia.
     */
    class VoiceUploadEntity(
        private val localMediaPath: String,
        private val mimeType: String?
    ) : UploadEntity {
        override fun getPath(): String {
            return localMediaPath
        }

        override fun getType(): String {
            return mimeType!!
        }
    }
}

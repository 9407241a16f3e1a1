/*
 * A screen for composing and publishing a post with text, one image or video, and topics, all held
 * in PublishDiscoverViewModel. Callers go through checkAuthAndStart, which opens the screen only
 * after the auth check reports certification 2, passing the topic, image and video as extras.
 * onCreate seeds the topic list from the extras, builds the Compose UI, and after a delay loads
 * the passed image or video into the view model. Two result launchers write the chosen cover path
 * and topics back into the same view model. The toolbar button calls commit and closes the screen
 * from its callback.
 */
package com.prirara.renrovia.activity.discover.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import api.LiveApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.compose.CustomButton
import com.brivatix.ui.compose.CustomToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LiveAuthEntity
import com.renrovia.network.bean.TalkEntity
import com.renrovia.network.repository.enums.CheckLiveAuthType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.cover.SelectDiscoverVideoCoverActivity
import com.prirara.renrovia.activity.discover.talk.SelectTalkActivity
import dialogs.DialogHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 发布动态
 */
class PublishDiscoverActivity : XBaseActivity() {

    /**
     * Lazy, so the view model is fetched on first use after the activity is attached; the
     * launchers and onCreate share it with the composable's viewModel() call, as both are scoped
     * to this activity.
     */
    private val mPublishDiscoverViewModel by lazy { ViewModelProvider(this)[PublishDiscoverViewModel::class.java] }
    /**
     * registerForActivityResult must be called before the activity is started, which a property
     * initializer satisfies; the callback runs when the cover picker returns.
     */
    private val coverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 处理视频封面选择结果
        val selectVideoCoverPath = SelectDiscoverVideoCoverActivity.getCoverFilePath(result)

        // A null path means no cover was chosen, so the current cover is kept.
        if (selectVideoCoverPath != null) {
            // 先置空再赋值，确保相同路径也会触发更新
            mPublishDiscoverViewModel.videoCoverPath.value = ""
            mPublishDiscoverViewModel.videoCoverPath.value = selectVideoCoverPath
        }
        ToastUtil.show(EVBaseNetworkClient.instance, "selectVideoCoverPath = $selectVideoCoverPath")
    }

    /**
     * Adds the topic returned by the topic picker; a null result, such as a cancelled pick,
     * changes nothing.
     */
    private val talkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 处理选择话题结果
        val talkEntity = SelectTalkActivity.parseTalkEntity(result)

        talkEntity?.let {
            // Topics count as duplicates when either the id or the name matches, so a topic with a
            // new id but an existing name is rejected with a toast.
            if (!mPublishDiscoverViewModel.selectedTalks.any { selected -> selected.id == talkEntity.id || selected.name == talkEntity.name }) {
                mPublishDiscoverViewModel.selectedTalks.add(talkEntity)
            } else {
                ToastUtil2.show(EVBaseNetworkClient.instance, "话题已存在")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The plain let also receives null, and the is-check rejects it along with any other type;
        // the duplicate check matters because the view model can outlive a recreated activity
        // while onCreate runs again with the same intent.
        intent.getSerializableExtra("EXTRA_TALK_ENTITY").let {
            if (it is TalkEntity && mPublishDiscoverViewModel.selectedTalks.none { selected -> selected.id == it.id || selected.name == it.name }) mPublishDiscoverViewModel.selectedTalks.add(it)
        }

        // Either extra may be null; setTopEntranceView decides which one is used.
        val image = intent.getStringExtra("EXTRA_IMAGE")
        val video = intent.getStringExtra("EXTRA_VIDEO")
        AppLogger.log("PublishDiscoverActivity", "image = $image  video = $video")

        setContent {
            val publishDiscoverViewModel = viewModel<PublishDiscoverViewModel>()
            // The publish button is enabled when there is text or any media type other than NONE;
            // reading these values during composition means the button updates when they change.
            Scaffold(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(), topBar = {
                CustomToolBar(
                    leftIcon = R.drawable.ic_toolbar_close_black,
                    leftIconClickListener = { finishAfterTransition() },
                    title = "",
                    underlineColor = Color(0xFFE6E6E6),
                    rightCustomView = {
                        CustomButton(
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .width(54.dp)
                                .height(27.dp),
                            text = "发布",
                            defaultBackgroundGradientColor = listOf(Color(0xFFFBA8EB), Color(0xFFFF1C60)),
                            defaultTextColor = Color.White,
                            pressTextColor = Color.White,
                            fontSize = 12.sp,
                            enabled = publishDiscoverViewModel.content.value.isNotEmpty() || publishDiscoverViewModel.mediaType.value != PublishDiscoverViewModel.MediaType.NONE
                        ) {
                            // 提交
                            publishDiscoverViewModel.commit {
                                // The block passed to commit shows a success toast and closes the
                                // screen.
                                ToastUtil2.show(EVBaseNetworkClient.instance, "发布成功")
                                finishAfterTransition()
                            }
                        }
                    })
            }, content = {
                it.toString()
                PublishDiscoverActivityCompose(publishDiscoverViewModel, { media ->
                    coverLauncher.launch(SelectDiscoverVideoCoverActivity.getIntent(this, media?.availablePath))
                }) { talkLauncher.launch(SelectTalkActivity.createIntent(this)) }
            })

            Uploading()

            // An image takes priority: if both paths are given, only the image is shown, and
            // isVideo is true only when the image is empty and the video is not.
            fun setTopEntranceView(image: String?, viewModel: PublishDiscoverViewModel, video: String?) {
                val isImage = !image.isNullOrEmpty()
                val isVideo = !isImage && !video.isNullOrEmpty()
                // 延迟展示传入的图片或视频
                Handler(Looper.getMainLooper()).postDelayed({
                    when {
                        isImage -> {
                            val media = LocalMedia()
                            media.mimeType = "image/jpeg"
                            media.path = image

                            // The picture list is cleared first so the passed image is the only
                            // one.
                            viewModel.pictures.clear()
                            viewModel.pictures.add(media)
                            viewModel.mediaType.value = PublishDiscoverViewModel.MediaType.IMAGE
                            ToastUtil2.show(EVBaseNetworkClient.instance, "显示图片")
                        }
                        isVideo -> {
                            val media = LocalMedia()
                            media.mimeType = "video/mp4"
                            media.path = video

                            // If the size cannot be read, width and height fall back to 0, which
                            // selects the 150 by 150 default below.
                            val size = MediaUtils.getVideoSize(EVBaseNetworkClient.instance, media.availablePath)
                            val videoWidth = size?.width ?: 0
                            val videoHeight = size?.height ?: 0

                            AppLogger.log(
                                "chooseVideo",
                                "onResult  orientation = ${size?.orientation}  videoWidth = $videoWidth  videoHeight = $videoHeight  availablePath = ${media.availablePath}"
                            )

                            // videoRatio is cleared and then filled with exactly two values,
                            // display width then height.
                            viewModel.videoRatio.clear()

                            if (videoWidth > 0 && videoHeight > 0) { // 根据宽高判断是竖向视频还是横向视频
                                // Square and tall videos get width 114 with height scaled to keep
                                // the aspect ratio, e.g. 1080x1920 gives 1920 * 114 / 1080 ≈
                                // 202.7; wider videos get width 180, e.g. 1920x1080 gives 1080 *
                                // 180 / 1920 = 101.25.
                                if (videoWidth <= videoHeight) { // 竖向视频
                                    val oldVideoWidth = 114F
                                    val videoHeight = videoHeight * oldVideoWidth / videoWidth
                                    AppLogger.log("chooseVideo", "onResult   竖向视频  width = $oldVideoWidth  height = $videoHeight")
                                    viewModel.videoRatio.addAll(listOf(oldVideoWidth, videoHeight))
                                } else { // 横向视频
                                    val oldVideoWidth = 180F
                                    val videoHeight = videoHeight * oldVideoWidth / videoWidth
                                    AppLogger.log("chooseVideo", "onResult   横向视频  width = $oldVideoWidth  height = $videoHeight")
                                    viewModel.videoRatio.addAll(listOf(oldVideoWidth, videoHeight))
                                }
                            } else {
                                // A fixed 150 by 150 box is used when either dimension is zero or
                                // unknown.
                                val width = 150F
                                val height = 150F
                                viewModel.videoRatio.addAll(listOf(width, height))
                            }

                            viewModel.videos.add(media)
                            viewModel.mediaType.value = PublishDiscoverViewModel.MediaType.VIDEO
                        }
                        else -> {// 不显示其他事件
                        }
                    }
                }, 500)
            }
            // Only on first creation, so a recreated activity does not load the passed media again
            // into the retained view model.
            if (savedInstanceState == null) setTopEntranceView(image, publishDiscoverViewModel, video)
        }

    }

    /**
     * The companion is named Launcher and its launcher property returns the companion itself, so
     * callers can write PublishDiscoverActivity.launcher.checkAuthAndStart(...).
     */
    companion object Launcher {
        val launcher: Launcher
            get() = this

        /**
         * 参数用途解释：
         * @param selectedTalk 已选择的话题
         * @param imagePath 图片选择
         * @param videoPath 视频选择
         */
        fun checkAuthAndStart(context: Context?, selectedTalk: TalkEntity? = null, imagePath: String? = null, videoPath: String? = null) {
            // The request is subscribed on the IO scheduler and observed on the main thread, so
            // the dialog, toasts and startActivity below run on the main thread.
            LiveApi.checkLiveAuth(CheckLiveAuthType.DISCOVER)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<LiveAuthEntity, Any?>() {
                    // When not certified, a FragmentActivity context gets the real-name dialog and
                    // any other context gets a toast; the activity is not started.
                    override fun onSuccess(t: LiveAuthEntity) {
                        // 2 表示已实名认证
                        if (2 != t.certification) {
                            (context as? FragmentActivity)?.let { DialogHelper.realNameDialog(it).show() } ?: ToastUtil2.show(EVBaseNetworkClient.instance, "发布动态前请先进行实名认证")
                            return
                        }
                        // A null context starts nothing; the extra keys match the ones read in
                        // onCreate, and null extras are allowed.
                        context?.startActivity(Intent(context, PublishDiscoverActivity::class.java).putExtra("EXTRA_TALK_ENTITY", selectedTalk)
                            .putExtra("EXTRA_IMAGE", imagePath).putExtra("EXTRA_VIDEO", videoPath))
                    }

                    // A failed response shows its own message, which may be null.
                    override fun onFail(response: FailResponse<Any?>?) {
                        ToastUtil2.show(EVBaseNetworkClient.instance, response?.message)
                    }

                    // Any other error shows a generic permission-check failure toast.
                    override fun onError(e: Throwable) {
                        ToastUtil2.show(EVBaseNetworkClient.instance, "抱歉，权限检查失败！")
                    }
                })
        }
    }
}

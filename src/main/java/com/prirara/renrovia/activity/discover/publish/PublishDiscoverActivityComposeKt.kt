package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatix.ui.view.GifImageView
import com.renrovia.common.util.LogUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverViewModel.MediaType
import androidx.compose.foundation.layout.fillMaxHeight
import com.brivatix.ui.compose.CoilImage
import com.renrovia.network.bean.TalkEntity
import theme.talkBackgroundColor
import theme.textPrimaryColor
import android.Manifest
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import com.brivatix.ui.compose.CoilVideoFrameImage
import com.talteren.bridge.activity.VideoPreviewActivity
import com.renrovia.common.util.DateFormatter
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionsRequired
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * Durations are in milliseconds and shown as whole seconds (2500 shows "2 ''"). A negative
 * remainder falls back to the total duration.
 */
@Composable
fun DiscoverVoiceView(
    isVoicePlaying: Boolean = false,
    voiceDuration: Int = 0,
    playRemainderTime: Int = 0,
    onClickListener: () -> Unit
) {
    // Logs on every recomposition, not only on the first call.
    LogUtil.log(
        "DiscoverVoiceView",
        "DiscoverVoiceView($isVoicePlaying, $voiceDuration, $playRemainderTime, $onClickListener)"
    )

    // Remembered so recompositions keep the same interaction source. With no indication, taps show
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable comes before clip, so taps register on the full 215x44 bounds, not only the
    // rounded pill. Padding comes after background, so the gradient fills the whole pill.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClickListener() }
            )
            .width(215.dp)
            .height(44.dp)
            .clip(CircleShape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFE2DAFF),
                        Color(0xFF7F89FF)
                    )
                )
            )
            .padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The factory builds the view once, while update runs again whenever isVoicePlaying
        // changes, so the animation starts and stops with playback.
        AndroidView({ context -> GifImageView(context) }, modifier = Modifier.height(15.dp).width(90.dp), update = { gifImageView ->
            if (isVoicePlaying) {
                gifImageView.startGif2()
            } else {
                gifImageView.stopGif2()
            }
        })

        // Remaining time while playing, total duration otherwise
        Text(
            if (isVoicePlaying && playRemainderTime >= 0) {
                "${playRemainderTime / 1000} ''"
            } else {
                "${voiceDuration / 1000} ''"
            },
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

    }
}

enum class PublishLocationType{
    CURRENT,
    LOCATION,
    NONE
}

/**
 * This is a 44dp bar with the send button aligned to the end and 20dp of trailing space.
 */
@Composable
fun PublishDiscoverTitleBar(
    modifier: Modifier = Modifier,
    model: PublishDiscoverViewModel = viewModel()
) {

    Box(modifier = modifier
        .fillMaxWidth()
        .height(44.dp), contentAlignment = Alignment.TopStart) {

        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically,modifier = Modifier.fillMaxSize()){
            // The label is the same when enabled or disabled. Only the color changes, following
            // model.enableSend.
            CustomTextButton(text = "send", backgroundColor = palette.circle_pink.color(), disableText = "send", disableColor = palette.line_gray.color(), disableEnabled = model.enableSend.value) { model.send() }
            HorizontalSpace(20.dp)
        }

    }
}


/**
 * This is a 50dp bar with a 0.5dp divider along its top edge and three 50dp media buttons for
 * image, video and voice. It also hosts the voice dialog.
 */
@Composable
fun PublishDiscoverBottomBar(
    modifier: Modifier = Modifier,
    model: PublishDiscoverViewModel = viewModel()
) {
    val context = LocalContext.current

    Box(modifier = modifier
        .fillMaxWidth()
        .height(50.dp), contentAlignment = Alignment.TopStart) {

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(palette.line_gray.color()))

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                // Each button stays tappable only while no media is chosen (NONE) or its own type
                // is chosen, so a post holds one media kind. Every other type shows the gray icon
                // below.
                when(model.mediaType.value){
                    MediaType.IMAGE,MediaType.NONE -> {
                        // Passing null indication drops the ripple. The remembered interaction
                        // source keeps the same instance across recompositions.
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_image), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                                model.pickImages(context)
                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        // This is the locked state: a gray tint and no click handler, so picking
                        // this type is impossible until the media type allows it.
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_image), contentDescription = "", tint = palette.line_gray.color())
                    }
                }

            }
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                when(model.mediaType.value){
                    MediaType.VIDEO,MediaType.NONE -> {
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_video), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                                model.pickVideo(context)
                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_video), contentDescription = "", tint = palette.line_gray.color())
                    }
                }
            }
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                when(model.mediaType.value){
                    MediaType.VOICE,MediaType.NONE -> {
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_voice), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {

                                model.voiceRecordVisible.value = true // show voice input dialog

                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_voice), contentDescription = "", tint = palette.line_gray.color())
                    }
                }
            }


        }

    }

    // Voice
    if (model.voiceRecordVisible.value){
        // The dialog is composed only while voiceRecordVisible is true. Both dismiss and Upload
        // clear the flag, which removes it.
        ShowMakeVoiceDialog()
    }



}

@Composable
private fun ShowMakeVoiceDialog(model: PublishDiscoverViewModel = viewModel()) {

    // AlertDialog draws in its own window, so this zero-size host takes no space in the bar's
    // layout.
    Box(modifier = Modifier.size(0.dp,0.dp),contentAlignment = Alignment.BottomCenter) {
        AlertDialog(
            onDismissRequest = {
                model.voiceRecordVisible.value = false
            },
            containerColor = palette.bottom_bar_tab_bg.color(),
            textContentColor = Color.Red,
            title = {
                Text(text = "Make Voice", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, fontSize = 16.sp, fontWeight = FontWeight(500))
            },
            text = {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)) {
                    Column(modifier = Modifier.fillMaxSize(),) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_discover_publish_voice_edit),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Yellow),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            },
            confirmButton = {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Upload sets the type to VOICE before closing the dialog, which disables the
                    // image and video buttons. Dismissing the dialog leaves the media type
                    // unchanged.
                    CustomButton(
                        Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        onClick = {
                            model.setMediaType(MediaType.VOICE)
                            model.voiceRecordVisible.value = false
                        },
                        shapeRadius = 22.dp,
                        backgroundColor = palette.circle_pink.color()
                    ) {
                        Text(
                            text = "Upload",
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500)
                        )
                    }
                }
            },
            properties = DialogProperties(),
            modifier = Modifier.fillMaxWidth()
        )
    }


}

/**
 * The default viewModel() uses the nearest ViewModelStoreOwner, so views under the same owner
 * share one model.
 */
@Composable
fun PublishDiscoverLocationView(model: PublishDiscoverViewModel = viewModel()) {
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // The location text is shown only while the switch is on; otherwise the fixed placeholder
        // label appears.
        Text(
            text = if (model.showLocationDialog.value) model.location.value else "所在位置",
            color = textPrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )


        // The same image is both the switch indicator and its toggle: tapping while on clears the
        // location, tapping while off loads it. Ripple is disabled.
        Image(painter = painterResource(if (model.showLocationDialog.value) R.drawable.ic_switch_open else R.drawable.ic_switch_close),
                contentDescription = null,
                modifier = Modifier.clickable(
                    indication = null, interactionSource = remember { MutableInteractionSource() },
                    onClick = { if (model.showLocationDialog.value) model.clearLocation() else model.loadLocation() }
                ).width(40.dp).fillMaxHeight(),
                contentScale = ContentScale.Inside)

    }
}

@Composable
fun PublishDiscoverTalkView(model: PublishDiscoverViewModel = viewModel(), entity: TalkEntity) {
    // The end padding comes before clip and background, so the gap stays outside the pill. The
    // later start and end padding is the space inside it.
    Row(
        modifier = Modifier.padding(end = 15.dp).height(22.5.dp)
            .clip(shape = CircleShape).background(color = talkBackgroundColor)
            .padding(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A talk with a null id is shown with a "# " prefix; one with an id shows its name alone.
        Text(
            text = if (entity.id == null) "# ${entity.name}" else "${entity.name}",
            color = Color.Black, fontSize = 12.sp
        )

        // Tapping removes this entity from selectedTalks, which matches by the entity's equality.
        CoilImage(
            modifier = Modifier.fillMaxHeight().padding(start = 9.dp, end = 9.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                model.selectedTalks.remove(entity)
            }), model = R.drawable.ic_discover_talk_delete, contentScale = ContentScale.Inside)
    }

}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PublishDiscoverActivity.PublishDiscoverScreen() {
    val context = LocalContext.current
    // Shows the editor only after both storage read and camera are granted. Until then it shows
    // the explanation and the two buttons.
    PermissionsRequired(
        multiplePermissionsState = rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ),
        permissionsNotGrantedContent = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    text = "我们需要读取相机拍照和读取相册权限才能设置动态",
                    fontSize = 16.sp,
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 80.dp)
                        .fillMaxWidth()
                )
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel closes the whole activity, because nothing can be published without
                    // these permissions.
                    ColorButton(
                        text = "取消",
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 10.dp),
                        onClick = { finish() }
                    )
                    ColorButton(
                        text = "确认",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp)
                    )
                }
            }
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.activityBackground)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                PublishDiscoverContentInput()
                PublishDiscoverMediaPreview {
                    // The qualified `this` passes the activity receiver, because a bare `this`
                    // here would be the Column scope.
                    VideoCoverActivity.launch(this@PublishDiscoverScreen, it)
                }
                PublishDiscoverPrivate(viewModel)
                // Leaves room so the last scrolled item can scroll clear of the bottom bar, which
                // overlays this Column at BottomCenter.
                Spacer(Modifier.height(80.dp))
            }
            // Declared after the Column so it draws on top of the scrolling content.
            PublishDiscoverBottom(
                modifier = Modifier.align(Alignment.BottomCenter),
                onPreviewMediaClickListener = { viewModel.launchPhotoPreview(context, it) }
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PublishDiscoverMediaPreview(
    isAddMedia: Boolean = false,
    viewModel: PublishDiscoverViewModel = viewModel(),
    onSelectVideoCoverClickListener: (LocalMedia?) -> Unit
) {
    val mediaType = viewModel.mediaType
    // Only image and video types render anything. Any other mediaType leaves this area empty.
    if (mediaType.value == SelectMimeType.TYPE_IMAGE) {
        FlowRow(Modifier.fillMaxWidth()) {
            for (i in viewModel.images) {
                PublishDiscoverPhotoPreview(i, maxSize = 150.dp)
            }
            // isAddMedia defaults to false, so callers that omit it get no add tile after the
            // thumbnails.
            if (isAddMedia) {
                CoilImage(
                    Modifier
                        .size(150.dp)
                        .padding(5.dp)
                        .border(1.dp, Color.White, RoundedCornerShape(7.dp))
                        .background(MaterialTheme.colors.secondaryItemBackground)
                        .clickable {
                            viewModel.choosePhoto()
                        },
                    icon = ImageCamera,
                    contentScale = ContentScale.None
                )
            }
        }
    } else if (mediaType.value == SelectMimeType.TYPE_VIDEO) {
        PublishDiscoverVideoPreview(viewModel) {
            onSelectVideoCoverClickListener(it)
        }
    }
}

@Composable
fun PublishDiscoverVideoPreview(
    publishDiscoverViewModel: PublishDiscoverViewModel = viewModel(),
    onSelectVideoCoverClickListener: (LocalMedia?) -> Unit
) {
    val context = LocalContext.current
    // videoRatio must hold at least two entries, width at index 0 and height at index 1, both used
    // as dp.
    Box(
        modifier = Modifier
            .padding(start = 15.dp, top = 10.dp)
            .width(publishDiscoverViewModel.videoRatio[0].dp)
            .height(publishDiscoverViewModel.videoRatio[1].dp)
            .clip(RoundedCornerShape(7.dp))
            .background(Color.Gray),
        contentAlignment = Alignment.Center,
    ) {
        // Draw order is video frame, then cover, then delete and bottom bar, then play icon, so
        // later children sit above earlier ones.
        CoilVideoFrameImage(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The path is null when the video list is empty, for example right after
                    // delete.
                    VideoPreviewActivity.launch(context, publishDiscoverViewModel.videos.firstOrNull()?.availablePath)
                },
            videoPath = publishDiscoverViewModel.videos.firstOrNull()?.availablePath,
        )
        // The chosen cover is stretched to the box with FillBounds and drawn over the extracted
        // video frame.
        CoilImage(
            Modifier.matchParentSize(),
            publishDiscoverViewModel.videoCoverPath.value,
            contentScale = ContentScale.FillBounds,
            placeholder = 0
        )
        // Clears every video, not just the shown one, so every firstOrNull read below yields null
        // afterwards.
        CoilImage(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    publishDiscoverViewModel.videos.clear()
                },
            icon = R.drawable.ic_discover_media_delete,
            contentScale = ContentScale.Inside,
        )
        //底部
        Row(
            Modifier
                .fillMaxWidth()
                .height(31.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0x00000000),
                            Color(0x7F000000),
                        )
                    )
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // indication is null, so tapping shows no ripple. The same holds for the other
            // clickables here.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        // Passes null when no video is selected, so the listener must accept a
                        // missing item.
                        onSelectVideoCoverClickListener(publishDiscoverViewModel.videos.firstOrNull())
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "选封面",
                    fontSize = 11.sp,
                    color = Color.White
                )
            }
            // Duration is in milliseconds and falls back to 0 when no video exists. Integer
            // division drops the fraction, so 65_500 ms becomes 65 s.
            val videoDuration = publishDiscoverViewModel.videos.firstOrNull()?.duration ?: 0L
            Text(
                text = DateFormatter.formatDuration(videoDuration / 1000, separator = ":", suffix = ""),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 11.sp,
                color = Color.White,
            )
        }

        // Drawn last so the centred play icon stays visible above the cover image.
        CoilImage(
            Modifier
                .size(30.dp)
                .align(Alignment.Center),
            R.drawable.ic_discover_video_play
        )
    }
}

/**
 * The default viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, shared
 * with other callers there.
 */
@Composable
fun PublishDiscoverVoicePreview(model: PublishDiscoverViewModel = viewModel()) {
    Row(modifier = Modifier
        .padding(start = 15.dp,top = 10.dp)
        .height(44.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
    {
        discoverVoiceView(model.voicePlaying.value, model.voiceDuration.value.toInt(),0){
            // The state is read at click time, so each tap toggles between playing and stopped.
            if (model.voicePlaying.value){
                model.stopVoice()
            }else{
                model.startVoicePlay()
            }
        }

        Box(modifier = Modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null
            ) {
                // Playback is stopped before voicePath is cleared, so nothing keeps playing for a
                // recording the preview no longer shows.
                model.stopVoice()
                model.voicePath.value = ""
            }
            .size(44.dp), contentAlignment = Alignment.Center)
        {
            Image(
                painter = painterResource(id = R.drawable.ic_discover_media_delete), contentDescription = ""
            )
        }
    }
}

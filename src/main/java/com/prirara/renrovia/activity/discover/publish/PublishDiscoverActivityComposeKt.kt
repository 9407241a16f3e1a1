/*
 * Builds the Compose parts of the discover publish screen: a bottom bar of media buttons, a
 * location switch row, removable topic chips, and previews of a picked video or a recorded voice
 * clip. Every part except DiscoverVoiceView reads and writes a PublishDiscoverViewModel. That
 * model comes from viewModel() by default, so the parts inside the same ViewModelStoreOwner share
 * one instance. Taps become calls or state writes on that model, and the previews redraw from its
 * values such as mediaType, videos, videoCoverPath, voicePlaying and voicePath. The model's
 * mediaType decides which picker buttons accept taps, so once one kind of media is chosen the
 * other two buttons stop responding.
 */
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
import theme.dividerColor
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
 * A pill-shaped voice clip button that holds no state of its own and only reports taps through
 * onClickListener. The label is whole seconds from integer division. For example, playing with
 * playRemainderTime 4500 shows "4 ''". When not playing, or when the remainder is negative, it
 * shows voiceDuration instead, so 12999 gives "12 ''".
 */
@Composable
fun DiscoverVoiceView(
    isVoicePlaying: Boolean = false,
    voiceDuration: Int = 0,
    playRemainderTime: Int = 0,
    onClickListener: () -> Unit
) {
    // This runs on every recomposition of this function, not only the first time it is shown, so a
    // log line is written each time it redraws.
    LogUtil.log(
        "DiscoverVoiceView",
        "DiscoverVoiceView($isVoicePlaying, $voiceDuration, $playRemainderTime, $onClickListener)"
    )

    // The interaction source is remembered so the same one is kept across recompositions; with
    // indication = null a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The padding comes after clip and background, so it is inner spacing that keeps the GIF and
    // the text 20 dp from the rounded ends of the gradient.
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
        // The factory creates the GifImageView once, and update runs again on recomposition, so
        // the same view starts or stops its animation as isVoicePlaying changes.
        AndroidView({ context -> GifImageView(context) }, modifier = Modifier.height(15.dp).width(90.dp), update = { gifImageView ->
            if (isVoicePlaying) {
                gifImageView.startGif()
            } else {
                gifImageView.stopGif()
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
 * A 50 dp strip with a hairline divider and three 50 dp media buttons, plus the voice dialog when
 * it is requested. Each button can be tapped only when mediaType is its own kind or NONE. For
 * example, with IMAGE chosen the image button still calls pickImages, while the video and voice
 * buttons render as tinted icons with no click handler.
 */
@Composable
fun PublishDiscoverBottomBar(
    modifier: Modifier = Modifier,
    model: PublishDiscoverViewModel = viewModel()
) {
    // The context is captured during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // With TopStart alignment the divider and the button row both start at the top edge and
    // overlap, so the divider sits over the top 0.5 dp of the buttons instead of pushing them
    // down.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(50.dp), contentAlignment = Alignment.TopStart) {

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(dividerColor))

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                when(model.mediaType.value){
                    MediaType.IMAGE,MediaType.NONE -> {
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_image), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                                model.pickImages(context)
                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        // The disabled form uses the same drawable as an Icon tinted with
                        // dividerColor and attaches no click handler.
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_image), contentDescription = "", tint = dividerColor)
                    }
                }

            }
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                when(model.mediaType.value){
                    // VIDEO or NONE opens pickVideo; IMAGE or VOICE falls through to the tinted,
                    // inert icon.
                    MediaType.VIDEO,MediaType.NONE -> {
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_video), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                                model.pickVideo(context)
                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_video), contentDescription = "", tint = dividerColor)
                    }
                }
            }
            Box(modifier = Modifier.size(50.dp), contentAlignment = Alignment.Center){
                when(model.mediaType.value){
                    MediaType.VOICE,MediaType.NONE -> {
                        // The voice button picks no file; it only sets voiceRecordVisible, which
                        // the check after this Box turns into the dialog.
                        Image(painter = painterResource(id = R.drawable.ic_discover_publish_voice), contentDescription = "", modifier = Modifier
                            .matchParentSize()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {

                                model.voiceRecordVisible.value = true // show voice input dialog

                            }), contentScale = ContentScale.Inside)
                    }
                    else -> {
                        Icon(painter = painterResource(id = R.drawable.ic_discover_publish_voice), contentDescription = "", tint = dividerColor)
                    }
                }
            }


        }

    }

    // Voice
    if (model.voiceRecordVisible.value){
        // The dialog is composed outside the 50 dp Box, so the bar's size does not limit it. It
        // stays while voiceRecordVisible is true, and nothing in this function sets that flag back
        // to false.
        ShowMakeVoiceDialog()
    }



}

/**
 * In this row showLocationDialog works as the on/off state: it picks both the label and the switch
 * image, and each tap calls either clearLocation or loadLocation depending on it.
 */
@Composable
fun PublishDiscoverLocationView(model: PublishDiscoverViewModel = viewModel()) {
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // When the switch is on, the label shows the current model.location; when it is off, it
        // shows a fixed placeholder label.
        Text(
            text = if (model.showLocationDialog.value) model.location.value else "所在位置",
            color = textPrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )


        // The tap does not change showLocationDialog here, so the switch image only flips if the
        // called view-model method updates that value.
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
    Row(
        modifier = Modifier.padding(end = 15.dp).height(22.5.dp)
            .clip(shape = CircleShape).background(color = talkBackgroundColor)
            .padding(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Entities without an id get a "# " prefix, so the name "coffee" with a null id renders "#
        // coffee"; an entity that has an id shows its name unchanged.
        Text(
            text = if (entity.id == null) "# ${entity.name}" else "${entity.name}",
            color = Color.Black, fontSize = 12.sp
        )

        // Tapping the delete icon removes this entity from model.selectedTalks; the chip itself
        // keeps no selection state.
        CoilImage(
            modifier = Modifier.fillMaxHeight().padding(start = 9.dp, end = 9.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                model.selectedTalks.remove(entity)
            }), model = R.drawable.ic_discover_talk_delete, contentScale = ContentScale.Inside)
    }

}

/**
 * Shows a thumbnail of the first picked video. The layers sit in one Box, so later children draw
 * over earlier ones: the frame, then the cover, the delete button, the bottom bar and the centred
 * play icon.
 */
@Composable
fun PublishDiscoverVideoPreview(
    publishDiscoverViewModel: PublishDiscoverViewModel = viewModel(),
    onSelectVideoCoverClickListener: (LocalMedia?) -> Unit
) {
    val context = LocalContext.current
    // videoRatio[0] and videoRatio[1] become the width and height in dp, so videoRatio needs at
    // least two entries; for example, [120, 160] gives a 120×160 dp box.
    Box(
        modifier = Modifier
            .padding(start = 15.dp, top = 10.dp)
            .width(publishDiscoverViewModel.videoRatio[0].dp)
            .height(publishDiscoverViewModel.videoRatio[1].dp)
            .clip(RoundedCornerShape(7.dp))
            .background(Color.Gray),
        contentAlignment = Alignment.Center,
    ) {
        // Shows a frame from the first video's availablePath, and a tap opens VideoPreviewActivity
        // with that same path, which is null when videos is empty.
        CoilVideoFrameImage(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    VideoPreviewActivity.launch(context, publishDiscoverViewModel.videos.firstOrNull()?.availablePath)
                },
            any = publishDiscoverViewModel.videos.firstOrNull()?.availablePath,
        )
        // The cover is drawn over the frame, so a cover loaded from videoCoverPath hides it,
        // stretched to the box by FillBounds.
        CoilImage(
            Modifier.matchParentSize(),
            publishDiscoverViewModel.videoCoverPath.value,
            contentScale = ContentScale.FillBounds,
            placeholder = 0
        )
        CoilImage(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // This clears every picked video but leaves videoCoverPath as it is.
                    // Afterwards the firstOrNull reads give null and the duration falls back to 0.
                    publishDiscoverViewModel.videos.clear()
                },
            data = R.drawable.ic_discover_media_delete,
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
            // The cover button hands the current first video, or null if there is none, to the
            // caller, which decides how a cover is chosen.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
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
            // The duration is divided by 1000 with integer division before formatting, so 65400
            // becomes 65; with no video the value is 0.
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

        // The play icon is drawn last, so it sits above the cover and the bottom bar; it has no
        // click handler of its own.
        CoilImage(
            Modifier
                .size(30.dp)
                .align(Alignment.Center),
            R.drawable.ic_discover_video_play
        )
    }
}

/**
 * A preview of the recorded voice clip: a play/stop control and a delete button, both driven by
 * voicePlaying, voiceDuration and voicePath on the view model.
 */
@Composable
fun PublishDiscoverVoicePreview(model: PublishDiscoverViewModel = viewModel()) {
    Row(modifier = Modifier
        .padding(start = 15.dp,top = 10.dp)
        .height(44.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
    {
        // The third argument is 0, and the click toggles playback based on the voicePlaying value
        // at the moment of the tap: stopVoice when it is playing, startVoicePlay otherwise.
        discoverVoiceView(model.voicePlaying.value, model.voiceDuration.value.toInt(),0){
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
                // Playback is stopped before voicePath is reset, so the clip is not left playing
                // after its path has been replaced.
                model.stopVoice()
                model.voicePath.value = ""
            }
            .size(44.dp), contentAlignment = Alignment.Center)
        {
            // The image has no size of its own; the surrounding 44 dp Box centres it and provides
            // the tap area.
            Image(
                painter = painterResource(id = R.drawable.ic_discover_media_delete), contentDescription = ""
            )
        }
    }
}

/*
 * Builds the screen for publishing a discover post: a text field that cuts input to a length limit
 * and shows a counter, a location row, a talk chooser limited to three talks, one media preview
 * picked by the view model's media type, and a bottom bar pinned over the scrolling content. A
 * full-screen voice recording dialog and an upload progress overlay are also here. Every
 * composable reads and writes one shared PublishDiscoverViewModel through its default viewModel()
 * argument, so typed text, picked pictures and media type stay in step across them. Once the
 * selected media of the current type is gone, effects set the media type back to NONE, which
 * removes that preview.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.luck.picture.lib.entity.LocalMedia
import theme.hintTextColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.brivatix.ui.compose.CoilImage
import com.prirara.renrovia.R
import theme.AddTalkTextColor
import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import com.brivatix.ui.view.PublishDiscoverImagePreview
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.activity.voice.make.MakeVoiceActivityCompose
import com.prirara.renrovia.activity.voice.make.MakeVoiceViewModel

// The publish screen: content input, length counter, location, talk chooser,
// the preview for the selected media type and the bottom bar.
@Composable
fun PublishDiscoverActivityCompose(
    publishDiscoverViewModel: PublishDiscoverViewModel = viewModel(),
    onSelectVideoCoverClickListener: (LocalMedia?) -> Unit,
    onSelectTalkClickListener: () -> Unit
) {
    val state = rememberScrollState()

    // Reset the media type once the selected media of the current type is gone
    LaunchedEffect(publishDiscoverViewModel.pictures.size) {
        // The effect is keyed on the list size, so it runs on first composition and again on each
        // size change. It resets the type only while the type is IMAGE, so an empty picture list
        // never clears a VIDEO or VOICE choice.
        if (publishDiscoverViewModel.pictures.size == 0 &&
            publishDiscoverViewModel.mediaType.value == PublishDiscoverViewModel.MediaType.IMAGE) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    LaunchedEffect(publishDiscoverViewModel.videos.size) {
        // Same rule for videos: removing the last video while the type is VIDEO, so that the size
        // goes from 1 to 0, sets the type to NONE.
        if (publishDiscoverViewModel.videos.size == 0 &&
            publishDiscoverViewModel.mediaType.value == PublishDiscoverViewModel.MediaType.VIDEO) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    LaunchedEffect(publishDiscoverViewModel.voicePath.value) {
        // The effect is keyed on the path value itself, so a path going from set to empty triggers
        // it. Only VOICE is reset.
        if (publishDiscoverViewModel.voicePath.value.isEmpty() &&
            publishDiscoverViewModel.mediaType.value == PublishDiscoverViewModel.MediaType.VOICE) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    // Keyed on Unit, so the dispose effect (stopVoice) runs exactly once, when this screen leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        // The lambda's last expression must be the DisposableEffectResult, so this helper has to
        // return the onDispose result.
        PublishDiscoverActivityComposeDisposeEffect(publishDiscoverViewModel)
    }

    // A Box is used so the bottom bar can overlay the scrolling Column and stay at the bottom, not
    // scroll with it.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().verticalScroll(state)) {
            PublishDiscoverContentInput(Modifier.fillMaxWidth().height(115.dp))
            // Shows the current length over the limit, for example 12 typed characters with a
            // limit of 200 shows "12/200". The limit is enforced in PublishDiscoverContentInput,
            // so the count cannot pass maxLength through typing.
            Text(
                String.format("%s/%s", publishDiscoverViewModel.content.value.length, publishDiscoverViewModel.maxLength),
                modifier = Modifier.padding(end = 15.dp).align(Alignment.End),
                color = hintTextColor,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            PublishDiscoverLocationView()
            PublishDiscoverChooseTalkView {
                // With 3 or more talks already selected, a toast is shown and the listener is
                // skipped. At 2 talks the chooser still opens.
                if (3 <= publishDiscoverViewModel.selectedTalks.size) {
                    ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "最多可添加3个话题")
                    return@PublishDiscoverChooseTalkView
                }
                onSelectTalkClickListener()
            }
            // Only one preview is shown at a time, chosen by mediaType. NONE and any other value
            // draw nothing.
            when (publishDiscoverViewModel.mediaType.value) {
                PublishDiscoverViewModel.MediaType.IMAGE -> PublishDiscoverImagePreview()
                PublishDiscoverViewModel.MediaType.VIDEO -> PublishDiscoverVideoPreview(onSelectVideoCoverClickListener = onSelectVideoCoverClickListener)
                PublishDiscoverViewModel.MediaType.VOICE -> PublishDiscoverVoicePreview()
                PublishDiscoverViewModel.MediaType.NONE -> {}
                else -> {}
            }
        }
        // The navigation bar and IME paddings keep the 50dp bar above the system bar and the soft
        // keyboard.
        PublishDiscoverBottomBar(
            Modifier.navigationBarsPadding().imePadding().fillMaxWidth().height(50.dp).align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun PublishDiscoverChooseTalkView(
    model: PublishDiscoverViewModel = viewModel(),
    click: () -> Unit
) {
    // Passing this source with a null indication makes the whole row clickable without a ripple.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(source, null) {
                click()
            }
            .fillMaxWidth()
            .height(50.dp)
            .padding(start = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // With no talks, a bold placeholder prompt is shown. Otherwise the selected talks are
            // shown in a horizontal lazy list.
            when (model.selectedTalks.isEmpty()) {
                true -> {
                    Text(
                        text = "添加话题",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = AddTalkTextColor
                    )
                }

                else -> {
                    LazyRow {
                        val talks = model.selectedTalks
                        // Items are generated by index over the selected talks.
                        // ChooseTalkItemContent(talks) returns the item body, which is then
                        // invoked with this LazyItemScope and the index.
                        items(talks.size, contentType = ChooseTalkContentTypeLambda(ChooseTalkNullKeyLambda, talks)) {
                            ChooseTalkItemContent(talks)(this, it)
                        }
                    }
                }
            }
        }
        // The trailing arrow takes 36dp of width. The talk area before it has weight 1f, so it
        // fills the rest of the row.
        CoilImage(
            modifier = Modifier
                .fillMaxHeight()
                .width(36.dp)
                .padding(start = 15.dp, end = 15.dp),
            data = R.drawable.ic_discover_publish_choose_talk_arrow,
            contentScale = ContentScale.Inside
        )
    }
}

@Composable
fun PublishDiscoverContentInput(
    modifier: Modifier,
    model: PublishDiscoverViewModel = viewModel()
) {
    Box(modifier = Modifier
        .then(modifier)
        .padding(15.dp)) {

        BasicTextField(
            value = model.content.value,
            onValueChange = {
                // Truncate input that exceeds the allowed length
                if (model.maxLength < it.length) {
                    // Extra text is cut rather than rejected. For example, pasting to reach 230
                    // characters with a limit of 200 keeps the first 200.
                    model.content.value =
                        it.substring(0, model.maxLength)
                } else {
                    model.content.value = it
                }
            },
            modifier = Modifier.matchParentSize(),
            textStyle = TextStyle(color = Color.Black, fontSize = 12.sp),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            keyboardActions = KeyboardActions.Default,
            singleLine = false,
            onTextLayout = PublishDiscoverEditViewLayoutCallback,
            cursorBrush = SolidColor(Color(0xFFFF2468))
        )

        // The hint fills the same bounds as the field. It is visible only while the content is
        // empty, and it fades in or out as text appears or is cleared.
        AnimatedVisibility(visible = model.content.value.isEmpty(), modifier = Modifier.matchParentSize()) {
            Text(text = stringResource(id = R.string.publish_discover_hint),
                color = Color(0x60111111),
                fontSize = 14.sp)
        }
    }
}

@SuppressLint("ClickableViewAccessibility")
@Composable
fun PublishDiscoverImagePreview(model: PublishDiscoverViewModel = viewModel()) {
    val modifier = Modifier
        .padding(
            start = 9.dp,
            top = 10.dp,
            end = 9.dp,
        ).fillMaxWidth()
    // The factory runs once per view instance and wires the drag, add-image and preview listeners
    // to the model. The call with a context builds the imported view class, not this composable of
    // the same name, because the composable takes a model instead of a Context.
    AndroidView(factory = { context ->
        PublishDiscoverImagePreview(context).also {
            it.setOnDragListener(PublishDiscoverImagePreviewSelectionListener(model))
            it.setOnAddImageListener(PublishDiscoverImagePickAction(model, context))
            it.setIPublishDiscoverImagePreviewListener(PublishDiscoverImagePreviewCallback(context))
        }
    }, modifier = modifier, update = {
        it.setImages(model.pictures)
    })
}

// Full-screen dialog hosting the voice recorder, with a tappable empty strip above it.
@Composable
fun ShowMakeVoiceDialog(model: PublishDiscoverViewModel = viewModel()) {
    val context = LocalContext.current
    val makeVoiceModel: MakeVoiceViewModel = viewModel()
    // This call is in the composable body, so it runs on the first composition and on every
    // recomposition of this dialog, not only when the dialog opens.
    makeVoiceModel.stopPlayer()// 停止播放

    LogUtil.log("ShowMakeVoiceDialog","context = $context")
    // A dismiss request only hides the dialog through voiceRecordVisible, while a tap on the top
    // strip also stops the player. usePlatformDefaultWidth is false so the content can fill the
    // whole screen width.
    Dialog(
        onDismissRequest = { model.voiceRecordVisible.value = false },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Column( modifier = Modifier.fillMaxSize( ) ) {
            // The 150dp transparent strip above the recorder works as a tap-outside area. It has
            // no ripple, and a tap stops playback and closes the dialog.
            Spacer(modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        makeVoiceModel.stopPlayer()
                        model.voiceRecordVisible.value = false
                    })
                .fillMaxWidth()
                .height(150.dp))

            // The context is taken outside the Dialog and cast, so the host must be a
            // FragmentActivity, or this throws ClassCastException.
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            // The content slot draws the sync checkbox and then the upload overlay inside the
            // recorder. The saved voice file and the close event are routed to the action objects
            // built from the two view models.
            MakeVoiceActivityCompose(
                supportFragmentManager,
                Modifier.clip(
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp) // 上方圆角
                ),
                content = { ShowMakeVoiceDialogSyncCheckBox(model)(); Uploading(model) },
                onVoiceFile = ShowMakeVoiceDialogSaveAction(model),
                onClose = ShowMakeVoiceDialogCloseAction(makeVoiceModel, model))
        }
    }


}


// Semi-transparent overlay showing the upload progress while an upload is running.
@Composable
fun Uploading(model: PublishDiscoverViewModel = viewModel()) {
    // Nothing is drawn unless an upload is running. The overlay covers its parent and shows the
    // progress value, so a value of 45 reads "上传中 45%".
    if (model.uploadLoading.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0x55000000)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "上传中 ${model.uploadProgress.value}%", fontSize = 12.sp, color = Color.White)
        }
    }
}

package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverViewModel.MediaType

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
fun ShowMakeVoiceDialog(model: PublishDiscoverViewModel = viewModel()) {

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

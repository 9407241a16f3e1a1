package com.prirara.renrovia.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CoilImage
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterViewModel
import com.prirara.renrovia.activity.voice.make.MakeVoiceActivity

import session.UserSession

@Composable
fun UserCenterVoiceView(viewModel: UserCenterViewModel = viewModel()) {
    val context = LocalContext.current
    // This compares against the signed-in session user. It decides between the owner's
    // delete/record action and the visitor's praise action.
    val self = viewModel.userId.value == UserSession.userId()
    // An empty signature string means none is recorded. That selects the record icon and hides the
    // praise row.
    val voiceExist = viewModel.voiceSignature.value.isNotEmpty()
    // Another user's voice signature plays on entry; playback stops when the view leaves
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so self is read only at first composition. A later change
        // of userId neither starts nor stops auto-play.
        if (!self) {
            viewModel.playVoice()
        }
        onDispose {
            viewModel.stopVoice()
        }
    }
    Row(
        modifier = Modifier
            .height(30.dp)
            .border(1.dp, Color.White, CircleShape)
            .padding(end = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the icon stops playback if it is playing, or else plays only when a signature
        // exists. With no signature, this handler does nothing, and the inner record image's own
        // clickable opens the recorder.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if(viewModel.playing.value){
                            viewModel.stopVoice()
                        }else if(voiceExist){
                            viewModel.playVoice()
                        }
                    }
                )
                .size(30.dp)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            // The playing state takes precedence over voiceExist, so the animated indicator shows
            // even while a signature exists.
            if (viewModel.playing.value) {
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_none),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                )
                CoilImage(Modifier.size(12.dp),R.drawable.gif_voice_play_2, contentScale = ContentScale.Fit)
            } else if (voiceExist) {
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_play),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                )
            } else {
                // Playback is stopped before opening the recorder so the signature does not keep
                // playing behind the recording screen.
                Image(
                    painter = painterResource(R.drawable.ic_voice_signature_record),
                    contentDescription = "",
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                viewModel.stopVoice()
                                MakeVoiceActivity.start(context)
                            }
                        )
                )
            }

        }
        if (voiceExist) {
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (self) {
                                // Owners cannot praise their own signature, so they get a toast
                                // and no request is sent.
                                ToastUtil2.showToast(EVBaseNetworkClient.getContext(), "不能给自己点赞")
                            } else {
                                viewModel.praiseVoiceSignature()
                            }
                        }
                    )
                    .fillMaxHeight()
                    .padding(start = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // praised selects both the heart icon and the count colour, keeping them in step.
                val praised = viewModel.praised.value
                Image(
                    painter = painterResource(if (praised) R.drawable.ic_voice_signature_like_checked else R.drawable.ic_voice_signature_like),
                    contentDescription = "",
                    modifier = Modifier
                        .size(10.dp)
                )
                Spacer(Modifier.size(5.dp))
                // The count is converted with toInt() before display, so it always renders as a
                // whole number.
                Text(
                    viewModel.praiseCount.value.toInt().toString(),
                    fontSize = 12.sp,
                    color = if (praised) Color(0xFFFF2468) else Color.White
                )
            }
        }
        // Only the owner sees this action. Its label and effect follow voiceExist: delete when a
        // signature exists, record otherwise.
        if (self) {
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (voiceExist) {
                                viewModel.deleteVoiceSignature()
                            } else {
                                viewModel.stopVoice()
                                MakeVoiceActivity.start(context)
                            }
                        }
                    )
                    .fillMaxHeight()
                    .padding(start = 5.dp, end = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(if (voiceExist) "删除" else "录制", color = Color.White, fontSize = 12.sp)
            }
        }
    }
}

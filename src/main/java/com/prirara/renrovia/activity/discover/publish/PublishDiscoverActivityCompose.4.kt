package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.activity.voice.make.MakeVoiceActivityCompose
import com.prirara.renrovia.activity.voice.make.MakeVoiceViewModel

// Full-screen dialog hosting the voice recorder, with a tappable empty strip above it.
@Composable
fun ShowMakeVoiceDialog(model: PublishDiscoverViewModel = viewModel()) {
    // Read outside the Dialog, so this is the host's context and not the dialog window's; the cast
    // below depends on that.
    val context = LocalContext.current
    val makeVoiceModel: MakeVoiceViewModel = viewModel()
    // Runs on every composition of this dialog, not just once, so playback stops each time it
    // recomposes.
    makeVoiceModel.stopPlayer()// 停止播放

    LogUtil.log("ShowMakeVoiceDialog","context = $context")
    // usePlatformDefaultWidth false lets the content fill the full screen width.
    Dialog(
        onDismissRequest = { model.voiceRecordVisible.value = false },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Column( modifier = Modifier.fillMaxSize( ) ) {
            // Tapping the 150dp strip stops playback and closes the dialog, which the back or
            // outside dismiss does not do; indication null removes the ripple.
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

            // Throws ClassCastException if the host is not a FragmentActivity.
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            MakeVoiceActivityCompose(
                supportFragmentManager,
                Modifier.clip(
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp) // 上方圆角
                ),
                content = { Uploading(model) },
                onClose = { model.voiceRecordVisible.value = false })
        }
    }


}


// Semi-transparent overlay showing the upload progress while an upload is running.
@Composable
fun Uploading(model: PublishDiscoverViewModel = viewModel()) {
    // Composed only while uploadLoading is true. Reading .value makes it recompose when the flag
    // changes.
    if (model.uploadLoading.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0x55000000)),
            contentAlignment = Alignment.Center
        ) {
            // Progress is shown as stored, with no clamping to 0..100.
            Text(text = "上传中 ${model.uploadProgress.value}%", fontSize = 12.sp, color = Color.White)
        }
    }
}

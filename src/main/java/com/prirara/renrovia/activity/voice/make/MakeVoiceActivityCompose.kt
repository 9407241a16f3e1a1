/*
 * Records a voice signature through a MakeVoiceViewModel and draws its controls: a seconds
 * counter, one round button whose action follows the model's state, and cancel, re-record and save
 * buttons. A recording counts as present when voicePath is not empty, which gates re-record, save
 * and listening. Save hands the path and recordSeconds to onVoiceFile; Uploading draws a progress
 * overlay from the same model type.
 */
package com.prirara.renrovia.activity.voice.make

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * 录制语音签名：点击按钮开始/停止录音（最长 60 秒），录好后可试听、重录，保存时回调录音文件与时长。
 * [content] 显示在按钮下方。
 */
@Composable
fun MakeVoiceActivityCompose(
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    onVoiceFile: (filePath: String, duration: Int) -> Unit = { _, _ -> },
    onClose: () -> Unit = {},
) {
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so Uploading
    // called with its default under the same owner shares this model.
    val model: MakeVoiceViewModel = viewModel()
    // Recomputed on each recomposition from voicePath state, so the buttons follow the model once
    // a recording lands or is cleared.
    val hasVoice = model.voicePath.value.isNotEmpty()
    Column(
        modifier = modifier.background(Color.White).padding(top = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BasicText(text = "${model.recordSeconds.value}s / 60s", style = TextStyle(color = Color(0xFF333333), fontSize = 16.sp))
        Box(
            modifier = Modifier
                .padding(20.dp)
                .size(88.dp)
                .clip(CircleShape)
                .background(if (model.recording.value) Color(0xFFFF2741) else Color(0xFFFF558F))
                .clickable {
                    // Recording is checked first, so a tap while recording always stops it; with a
                    // recording the tap toggles playback; otherwise it starts recording.
                    when {
                        model.recording.value -> model.stopRecording()
                        hasVoice -> if (model.playing.value) model.stopPlayer() else model.playVoice()
                        else -> model.startSoundRecording(fragmentManager, context)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The label follows the same order as the tap action: 停止, 暂停, 试听, then 录音.
            val label = when {
                model.recording.value -> "停止"
                hasVoice && model.playing.value -> "暂停"
                hasVoice -> "试听"
                else -> "录音"
            }
            BasicText(text = label, style = TextStyle(color = Color.White, fontSize = 16.sp))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Cancel stops both recorder and player, whatever the state, before onClose.
            VoiceButton("取消", Color(0xFF999999)) {
                model.stopRecording()
                model.stopPlayer()
                onClose()
            }
            // Without a recording the button is grey and a tap does nothing.
            VoiceButton("重录", if (hasVoice) Color(0xFF666666) else Color(0xFFCCCCCC)) {
                if (hasVoice) model.clearVoice()
            }
            VoiceButton("保存", if (hasVoice) Color(0xFFFF558F) else Color(0xFFCCCCCC)) {
                // Playback stops before the path and seconds are reported; save does not call
                // onClose.
                if (hasVoice) {
                    model.stopPlayer()
                    onVoiceFile(model.voicePath.value, model.recordSeconds.value)
                }
            }
        }
        // Caller content goes last in the column, below the buttons.
        content()
    }
}

/**
 * The click is applied before the padding, so the whole 36dp pill, side padding included, takes
 * taps.
 */
@Composable
private fun VoiceButton(text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(36.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(color)
            .clickable(onClick = onClick)
            .padding(start = 20.dp, end = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(text = text, style = TextStyle(color = Color.White, fontSize = 14.sp))
    }
}

// Semi-transparent overlay with the upload progress while the voice signature is uploading.
@Composable
fun Uploading(model: MakeVoiceViewModel = viewModel()) {
    // The overlay is drawn only while uploading is true, filling the space with translucent black.
    if (model.uploading.value) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x55000000)),
            contentAlignment = Alignment.Center,
        ) {
            // The uploader's total progress is kept in playSeconds.
            BasicText(text = "上传中 ${model.playSeconds.value}%", style = TextStyle(color = Color.White, fontSize = 12.sp))
        }
    }
}

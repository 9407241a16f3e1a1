/*
 * Draws the voice chip of a post: a 32dp pink pill that calls onClick when tapped, showing a play
 * sign or, while playing, an Android view in its place, and then a count of seconds followed by a
 * double quote.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * 动态中的语音条：播放时显示声波动画与剩余秒数，否则显示总时长。
 * [voiceRemainingDuration] 小于 0 表示没有剩余时长可显示。
 */
@Composable
fun discoverVoiceView(
    voicePlaying: Boolean,
    voiceTime: Int,
    voiceRemainingDuration: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFFF558F))
            .clickable(onClick = onClick)
            .padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (voicePlaying) {
            // A platform View made by DiscoverVoiceViewGifFactory, embedded at 20dp and present
            // only while playing.
            AndroidView(factory = DiscoverVoiceViewGifFactory, modifier = Modifier.size(20.dp))
        } else {
            BasicText(text = "▶", style = TextStyle(color = Color.White, fontSize = 14.sp))
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Playing with voiceTime 30 and remaining 12 shows 12; playing with remaining -1 falls
        // back to 30; not playing always shows 30, whatever the remaining value is.
        val seconds = if (voicePlaying && voiceRemainingDuration >= 0) voiceRemainingDuration else voiceTime
        // The double quote after the number is the seconds mark, e.g. 12".
        BasicText(text = "${seconds}\"", style = TextStyle(color = Color.White, fontSize = 14.sp))
    }
}

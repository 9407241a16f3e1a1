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

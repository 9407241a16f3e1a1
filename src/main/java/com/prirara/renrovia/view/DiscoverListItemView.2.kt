package com.prirara.renrovia.view

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.view.CustomVideoView
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.R

/**
 * Fixed 205x300 dp card. Playback follows isVideoPlaying, and the playback state below is owned by
 * this card.
 */
@Composable
fun DiscoverVideoView(
    isVideoPlaying: Boolean = false,
    discoverItemEntity: DiscoverItemEntity?,
    onClick: () -> Unit
) {
    LogUtil.log("DiscoverVideoView", "DiscoverVideoView($isVideoPlaying)")

    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .width(205.dp)
            .height(300.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // These three states are written by VideoPlaybackListener and read here to choose the
        // overlays.
        val isVideoRenderingStart = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        val isError = remember { mutableStateOf(false) }
        // The factory runs only once per card, so the URI, size and listener set here are not
        // re-applied when discoverItemEntity changes.
        AndroidView(
            factory = { context ->
                CustomVideoView(context).apply {
                    // 设置VideoPlayer的LayoutParams为match_parent
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setMute(true)
                    setCrop(true)
                    // Matches the card's 205x300 dp in pixels, so the cropped video fills the card
                    // exactly.
                    setVideoSize(DensityUtil.dp2px(context, 205), DensityUtil.dp2px(context, 300))
                    setVideoURI(Uri.parse(discoverItemEntity?.video))
                    setICustomVideoViewListener(
                        VideoPlaybackListener(
                            isError = isError,
                            isVideoRenderingStart = isVideoRenderingStart,
                            isLoading = isLoading
                        )
                    )
                }
            },
            modifier = Modifier
                .matchParentSize()
                .align(Alignment.Center),
            update = { discoverVideoPlayer ->
                if (isVideoPlaying) {
                    // update runs again on recomposition, so toggling isVideoPlaying starts or
                    // pauses the same player without recreating it.
                    discoverVideoPlayer.start()
                } else {
                    discoverVideoPlayer.pause()
                }
            }
        )
        // 未开播放视频显示封面
        if (!isVideoRenderingStart.value) {
            CoilImage(
                modifier = Modifier.matchParentSize(),
                model = discoverItemEntity?.videoCover,
                contentScale = ContentScale.Crop,
                placeholder = 0
            )
            Image(
                painter = painterResource(R.mipmap.ic_discover_play),
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.Center)
            )
        }

        // 加载中
        if (isLoading.value) {
            Image(
                painter = painterResource(R.mipmap.ic_loading),
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.Center)
            )
        }

        // Drawn last, so it covers the video, cover and loading icon. It is cleared only by a
        // rendered first frame.
        if (isError.value) {
            DiscoverVideoErrorView()
        }
    }
}

@Composable
fun DiscoverVideoErrorView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "视频播放异常", color = Color.White, fontSize = 12.sp)
    }
}

/**
 * 描述
 *
 */
@Composable
fun DiscoverContentText(modifier: Modifier, content: String?) {
    // A null content renders nothing.
    content?.let {
        var isOpen by remember { mutableStateOf(false) }
        var hasVisualOverflow by remember { mutableStateOf(false) }
        Column(modifier) {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                maxLines = if (isOpen) Int.MAX_VALUE else 3,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { layoutResult ->
                    if (layoutResult.hasVisualOverflow && hasVisualOverflow.not()) {
                        hasVisualOverflow = true
                    }
                }
            )
            Spacer(modifier = Modifier.height(5.dp))
            if (hasVisualOverflow) {
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Switches maxLines between 3 and unlimited, and animateContentSize
                            // animates the height change.
                            isOpen = !isOpen
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 0.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
                        text = if (isOpen) "收起" else "展开",
                        color = Color(0xFF9BA5FF),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

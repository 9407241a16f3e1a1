package com.prirara.renrovia.activity.discover.publish

import android.Manifest
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.CoilVideoFrameImage
import com.talteren.bridge.activity.VideoPreviewActivity
import com.renrovia.common.util.DateFormatter
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionsRequired
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.prirara.renrovia.R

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

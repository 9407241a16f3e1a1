/*
 * Builds a cover picker: a large preview shows the video frame at the fraction held in
 * model.seekPosition, and below it a strip of eleven thumbnails lies under a SeekBar. When a drag
 * on the bar ends, VideoCoverSeekListener writes progress divided by 100 into seekPosition, which
 * recomposes the large preview at that fraction. When that frame loads, its drawable is stored in
 * model.coverDrawable. Each composable here gets its model through viewModel(), so they share one
 * instance when they resolve the same ViewModelStoreOwner.
 */
package com.prirara.renrovia.activity.discover.cover

import android.view.ViewGroup
import android.widget.SeekBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilVideoFrameImage
import com.renrovia.common.util.DensityUtil
import com.prirara.renrovia.R

@Composable
fun SelectDiscoverVideoCoverActivityCompose(model: SelectDiscoverVideoCoverViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(bottom = 33.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the preview all the height left after the fixed 46dp label row and 75dp
        // strip. onLoadSuccess runs for each frame that loads, so coverDrawable follows the frame
        // for the latest seekPosition.
        CoilVideoFrameImage(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.Black)
                .padding(19.dp)
                .clip(RoundedCornerShape(7.dp)),
            any = model.filePath.value,
            videoFramePercent = model.seekPosition.value,
            onLoadSuccess = { drawable ->
                model.coverDrawable.value = drawable
            }
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .background(Color(0xFF111111))
                .padding(start = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "滑动白框选择封面",
                modifier = Modifier.align(Alignment.CenterStart),
                color = Color.White,
                fontSize = 14.sp
            )
        }
        // Both children use matchParentSize, so the SeekBar is laid over the thumbnail row at the
        // same size and its thumb is drawn on top of the frames.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .padding(start = 10.dp, end = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.matchParentSize(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // One modifier is shared by all items. weight(1f) splits the row width equally
                // among the eleven items, and the 1dp start padding leaves a thin gap between
                // them.
                val itemModifier = Modifier
                    .padding(start = 1.dp)
                    .fillMaxSize()
                    .weight(1f)
                // Fractions step by 0.1 from the first frame to the last. This matches the bar's
                // 0–100 range after division by 100: for example, progress 30 gives 0.3, the same
                // fraction as the fourth thumbnail.
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.0)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.1)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.2)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.3)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.4)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.5)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.6)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.7)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.8)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 0.9)
                SelectDiscoverVideoFrameItemPreview(modifier = itemModifier, videoFramePercent = 1.0)
            }

            // factory runs once to create the SeekBar. The empty update block means Compose state
            // is never pushed back into the view, so the bar keeps its own progress.
            AndroidView(
                modifier = Modifier.matchParentSize(),
                factory = { factoryContext ->
                    SeekBar(factoryContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        thumb =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_select_video_cover_thumb
                            )
                        progressDrawable =
                            ContextCompat.getDrawable(context, R.drawable.shape_00000000)
                        // A max of 100 pairs with the division by 100.0 in the listener, which
                        // keeps seekPosition within 0.0 to 1.0.
                        max = 100
                        // 22dp is converted to pixels and used as left and right padding, so the
                        // thumb's travel starts and ends inside the strip's edges.
                        val padding = DensityUtil.dp2px(context, 22)
                        setPadding(padding, 0, padding, 0)
                        setOnSeekBarChangeListener(VideoCoverSeekListener(model))
                    }
                },
                update = { view ->

                }
            )

        }
    }
}

/**
 * Draws one cropped frame of the same file at a fixed fraction. Its default model comes from
 * viewModel(), so the call sites above do not pass it.
 */
@Composable
fun SelectDiscoverVideoFrameItemPreview(
    modifier: Modifier = Modifier,
    videoFramePercent: Double = 0.0,
    model: SelectDiscoverVideoCoverViewModel = viewModel()
) {
    CoilVideoFrameImage(
        modifier = Modifier
            .then(modifier),
        any = model.filePath.value,
        videoFramePercent = videoFramePercent,
        contentScale = ContentScale.Crop
    )
}

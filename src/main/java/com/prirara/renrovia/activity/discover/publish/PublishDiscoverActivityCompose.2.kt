package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilImage
import com.prirara.renrovia.R
import theme.AddTalkTextColor

/**
 * The default model comes from the nearest ViewModelStoreOwner, so this row shows the same
 * selected talks as other callers using that owner.
 */
@Composable
fun PublishDiscoverChooseTalkView(
    model: PublishDiscoverViewModel = viewModel(),
    click: () -> Unit
) {
    // Remembered so the interaction source survives recomposition. With a null indication, a tap
    // runs click() without a ripple.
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
        // weight(1f) gives this box only the width left after the arrow, so a long talk list never
        // pushes the arrow off the row.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty selection shows the "add topic" prompt. Otherwise the chosen talks are
            // shown in a horizontally scrolling row.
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
                        items(model.selectedTalks) { talk ->
                            PublishDiscoverChooseTalkItemView(entity = talk)
                        }
                    }
                }
            }
        }
        // The 36dp width minus 15dp padding on each side leaves 6dp for the arrow.
        // ContentScale.Inside keeps the drawable from being scaled up.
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

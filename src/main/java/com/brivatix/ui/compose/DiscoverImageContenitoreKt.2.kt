package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Lays out five discover images in two rows (three, then two) and reports the index of a tapped image.
// Draws nothing when fewer than five images are given.
@Composable
fun fiveImageGrid(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit
) {
    // Indexes 0 through 4 are read below, so this guard also prevents an out-of-bounds read;
    // images after the fifth are never shown.
    if (5 > images.size) return
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each click reports the same index used to pick its imageUrl.
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[0],
                onClick = { onPreviewImageListener.invoke(0) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[1],
                onClick = { onPreviewImageListener.invoke(1) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[2],
                onClick = { onPreviewImageListener.invoke(2) }
            )
        }
        DiscoverImageItemSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[3],
                onClick = { onPreviewImageListener.invoke(3) }
            )
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                imageUrl = images[4],
                onClick = { onPreviewImageListener.invoke(4) }
            )
            // This spacer and the empty weighted slot stand in for the missing third cell, so both
            // rows split the width into three equal slots and images 3 and 4 line up under images
            // 0 and 1.
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

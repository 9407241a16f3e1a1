package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Lays out nine preview images in three rows of three, with spacers between them, and
// reports the index of the image that is tapped.
@Composable
fun DiscoverImages9(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (Int) -> Unit
) {
    // With fewer than nine entries nothing is drawn, which also keeps images[8] below in range;
    // entries past the ninth are never shown.
    if (9 > images.size) {
        return
    }

    Column(modifier) {
        Row(Modifier.fillMaxWidth()) {
            // Equal weights split the width left after the two spacers into three equal cells.
            // Each listener reports the image's position in images, counting across rows from 0 to
            // 8.
            DiscoverImageItem(modifier = Modifier.weight(1f), images[0]) {
                onPreviewImageListener.invoke(0)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[1]) {
                onPreviewImageListener.invoke(1)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[2]) {
                onPreviewImageListener.invoke(2)
            }
        }
        // Gaps between rows use the same spacer call as gaps within a row.
        DiscoverImageItemSpacer()
        Row(Modifier.fillMaxWidth()) {
            DiscoverImageItem(modifier = Modifier.weight(1f), images[3]) {
                onPreviewImageListener.invoke(3)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[4]) {
                onPreviewImageListener.invoke(4)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[5]) {
                onPreviewImageListener.invoke(5)
            }
        }
        DiscoverImageItemSpacer()
        Row(Modifier.fillMaxWidth()) {
            DiscoverImageItem(modifier = Modifier.weight(1f), images[6]) {
                onPreviewImageListener.invoke(6)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[7]) {
                onPreviewImageListener.invoke(7)
            }
            DiscoverImageItemSpacer()
            DiscoverImageItem(modifier = Modifier.weight(1f), images[8]) {
                onPreviewImageListener.invoke(8)
            }
        }
    }
}

package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * onPreviewImageListener receives the clicked image's index in images.
 */
@Composable
fun DiscoverImages2(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit,
) {
    // With fewer than two images nothing is drawn, and images past index 1 are ignored.
    if (2 > images.size) return
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[0]

        ) {
            // click show image
            onPreviewImageListener(0)

        }
        DiscoverImageItemSpacer()

        // 中间
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[1]

        ) {
            // click show image
            onPreviewImageListener(1)
        }
        // The second spacer and the empty weighted Spacer mirror the three-image row, so two
        // images keep the same one-third widths and gaps as DiscoverImages3.
        DiscoverImageItemSpacer()

        // 右边 空
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun DiscoverImages3(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (index: Int) -> Unit,
) {
    // With fewer than three images nothing is drawn, and images past index 2 are ignored.
    if (3 > images.size) return
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 左边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[0]

        ) {
            // click show image
            onPreviewImageListener(0)
        }
        DiscoverImageItemSpacer()

        // 中间
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[1]

        ) {
            // click show image
            onPreviewImageListener(1)
        }
        DiscoverImageItemSpacer()

        // 右边
        DiscoverImageItem(
            modifier = Modifier.weight(1f),
            image = images[2]

        ) {
            // click show image
            onPreviewImageListener(2)
        }

    }
}

package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lays out exactly 7 images as rows of 3, 3 and 1. Each click reports that image's index in the
 * list.
 */
@Composable
fun DiscoverImages7(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (position: Int) -> Unit
) {
    val size = 7
    // Nothing is drawn with fewer than 7 images, since indexes 0 to 6 are read below. Images past
    // the 7th are ignored.
    if (size > images.size) return
    Column(
        modifier = Modifier.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[0], onClick = { onPreviewImageListener(0) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[1], onClick = { onPreviewImageListener(1) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[2], onClick = { onPreviewImageListener(2) })
        }

        // The item spacer also separates the rows.
        DiscoverImageItemSpacer()

        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[3], onClick = { onPreviewImageListener(3) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[4], onClick = { onPreviewImageListener(4) })
            DiscoverImageItemSpacer()
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[5], onClick = { onPreviewImageListener(5) })
        }
        DiscoverImageItemSpacer()
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                image = images[6], onClick = { onPreviewImageListener(6) })
            DiscoverImageItemSpacer()
            // The two empty weighted spacers and the gaps fill the slots of the missing 8th and
            // 9th images, so the 7th image keeps the same width as the ones above.
            Spacer(modifier = Modifier.weight(1f))
            DiscoverImageItemSpacer()
            Spacer(modifier = Modifier.weight(1f))

        }
    }
}

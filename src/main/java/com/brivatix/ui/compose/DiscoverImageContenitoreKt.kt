package com.brivatix.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.util.ArrayList

/**
 * Shows the first four images in two rows of two, each row padded to three columns.
 * Draws nothing when fewer than four images are given.
 */
@Composable
fun DiscoverImages4(
    modifier: Modifier,
    images: ArrayList<String>,
    onPreviewImageListener: (Int) -> Unit,
) {
    val size = 4
    // This guard keeps indices 0 to 3 below in range; any images after the fourth are ignored.
    if (size > images.size) {
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DiscoverImageItem(
                modifier = Modifier
                    .weight(1f),
                img = images[0]
            ) {
                // The callback gets the image's index in images, the same index used for img
                // above.
                onPreviewImageListener.invoke(0)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier
                    .weight(1f),
                img = images[1]
            ) {
                onPreviewImageListener.invoke(1)
            }

            DiscoverImageItemSpacer()

            // The empty weighted third slot keeps each image at one third of the row width, so the
            // two images don't stretch to half the row each.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // The item spacer is reused between the two rows.
        DiscoverImageItemSpacer()

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                img = images[2]
            ) {
                onPreviewImageListener.invoke(2)
            }

            DiscoverImageItemSpacer()

            DiscoverImageItem(
                modifier = Modifier.weight(1f),
                img = images[3]
            ) {
                onPreviewImageListener.invoke(3)
            }
            DiscoverImageItemSpacer()

            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
    }


}

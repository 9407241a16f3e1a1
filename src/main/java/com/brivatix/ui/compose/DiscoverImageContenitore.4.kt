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

// Lays out eight preview thumbnails in three rows, with spacers between them,
// and wires each thumbnail's click to the preview listener.
@Composable
fun DiscoverImages8(modifier: Modifier, images: ArrayList<String>, onPreviewImageListener: (Int) -> Unit) {
    // Nothing is drawn unless at least eight images are available
    if (images.size < 8)
        // Returning early keeps the fixed indexes 0 to 7 in bounds, and any images past the eighth
        // are never shown.
        return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The listener gets the thumbnail's position in images, from 0 to 7, not its position
            // within the row.
            DiscoverImageItem(Modifier.weight(1f), images[0]) { onPreviewImageListener(0) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[1]) { onPreviewImageListener(1) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[2]) { onPreviewImageListener(2) }
        }
        DiscoverImageItemSpacer()
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            DiscoverImageItem(Modifier.weight(1f), images[3]) { onPreviewImageListener(3) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[4]) { onPreviewImageListener(4) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[5]) { onPreviewImageListener(5) }
        }
        DiscoverImageItemSpacer()
        //横向
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            DiscoverImageItem(Modifier.weight(1f), images[6]) { onPreviewImageListener(6) }
            DiscoverImageItemSpacer()
            DiscoverImageItem(Modifier.weight(1f), images[7]) { onPreviewImageListener(7) }
            DiscoverImageItemSpacer()
            // The empty weighted cell takes the place of a ninth thumbnail, so the last two images
            // keep the same width and column positions as the full rows above.
            Spacer(modifier = Modifier.weight(1f))
        }

    }
}

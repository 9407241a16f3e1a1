package com.brivatix.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import java.util.ArrayList

import com.prirara.renrovia.R

@Composable
fun DiscoverImageItem(modifier: Modifier, image: String, onClick: () -> Unit) {
    // Clicks show no indication, so the interaction source is only kept for clickable.
    val source = remember { MutableInteractionSource() }
    ConstraintLayout(modifier = Modifier
        .then(modifier)
        .clickable(interactionSource = source, indication = null, onClick = { onClick() })) {
        val image1 = createRef()
        // The aspect ratio makes the image square at whatever width it gets, and the clip rounds
        // the cropped corners.
        CoilImage(modifier = Modifier
                .constrainAs(image1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(5.dp)),
            customPlaceHolder = R.drawable.ic_cover_placeholder,
            imageModel = image,
            contentScale = ContentScale.Crop)
    }
}

@Composable
fun DiscoverImageItemSpacer() {
    // The 7.5dp gap applies in both directions.
    Spacer(modifier = Modifier.size(7.5.dp))
}

@Composable
fun DiscoverImages1(modifier: Modifier, images: ArrayList<String>, onPreviewImageListener: (Int) -> Unit) {
    // An empty list renders nothing. Only the first image is shown, and its preview index is
    // always 0.
    if(images.size < 1)
        return
    Row(modifier = Modifier.then(modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        DiscoverImageItem(Modifier.weight(3f), images[0], onClick = {
            onPreviewImageListener.invoke(0)
        })
        // Weights 3 and 2 give the image three fifths of the row width: a 300dp row holds a 180dp
        // square image and 120dp of empty space.
        Spacer(modifier = Modifier.weight(2f))
    }
}

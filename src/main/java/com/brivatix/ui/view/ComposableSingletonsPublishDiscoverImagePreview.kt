/*
 * Holds one composable lambda, created once in an object and reused by callers. It draws an
 * image-adding tile: a rounded, full-width red frame holding a square rounded box with a 22dp icon
 * centered in it.
 */
package com.brivatix.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.prirara.renrovia.R
import com.brivatix.ui.compose.CoilImage

internal object ComposableSingletonsPublishDiscoverImagePreview {
  val lambda1: @Composable () -> Unit = @Composable {
    // Padding comes before fillMaxWidth, clip and background, so the red rounded area lies inside
    // the 2.5dp margin on every side.
    ConstraintLayout(
      modifier = Modifier
        .padding(2.5.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(7.dp))
        .background(Color.Red)
    ) {
      // The single reference ties the inner Box to the parent's constraints.
      val reference = createRef()
      // Square placeholder tile with the "add image" icon centered
      Box(
        modifier = Modifier
          .constrainAs(reference) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // With both horizontal edges linked and width set to fillToConstraints, the box spans
            // the parent's inner width, and aspectRatio(1.0f) makes its height equal. For example,
            // a 100dp-wide slot gives a 95dp square after the 2.5dp padding on each side.
            width = Dimension.fillToConstraints
          }
          .aspectRatio(1.0f)
          .clip(RoundedCornerShape(5.dp))
          .background(Color(4293585642L)),
        contentAlignment = Alignment.Center
      ) {
        // The same drawable resource is passed as both data and placeholder.
        CoilImage(
          modifier = Modifier.size(22.dp),
          data = R.drawable.ic_discover_image_add,
          contentScale = ContentScale.Fit,
          placeholder = R.drawable.ic_discover_image_add
        )
      }
    }
  }
}

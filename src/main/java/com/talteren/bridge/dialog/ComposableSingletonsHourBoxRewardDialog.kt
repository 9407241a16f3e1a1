/*
 * Defines a reusable composable lambda that draws a 122 by 38 dp pill with a vertical two-color
 * gradient and a centered white 17 sp label. Its RowScope receiver lets it be passed wherever Row
 * content is expected.
 */
package com.talteren.bridge.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * clip comes before background, so the gradient is painted only inside the CircleShape, which on a
 * 122x38 box gives fully rounded ends.
 */
val rewardButtonLambda: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .width(122.dp)
            .height(38.dp)
            .clip(CircleShape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFFFF76B9), Color(0xFFFF4183))
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "开心收下",
            color = Color.White,
            fontSize = 17.sp
        )
    }
}

/*
 * Draws a tappable white row, 60dp high and full width, with text stacked on the left and a gray
 * right arrow on the right. The title and the optional description each appear only when they are
 * non-empty, and they animate in and out as their values change.
 */
package com.brivatix.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prirara.renrovia.R

/**
 * 关于开发者
 */
@Composable
fun DeveloperItem(
    modifier: Modifier = Modifier,
    title: String? = "标题",
    desc: String? = "",
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first, so the fixed width, height, background and click
    // handling added after it always take effect. A null onClick still leaves the row clickable
    // but does nothing.
    Row(
        modifier = Modifier
            .then(modifier)
            //最外层整体
            .fillMaxWidth()
            .height(60.dp)
            .background(Color.White)
            .clickable { onClick?.invoke() }
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A weight of 1f gives the text column all the width the icon leaves free, so long text
        // stops at the arrow. SpaceEvenly spreads the one or two visible lines across the 60dp
        // height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(weight = 1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty title hides this line. The default title is shown only when the
            // caller omits the argument.
            AnimatedVisibility(!title.isNullOrEmpty()) {
                Text(
                    text = title ?: "",
                    color = Color(0XFF403B37),
                    fontSize = 15.sp
                )
            }
            AnimatedVisibility(!desc.isNullOrEmpty()) {
                Text(
                    text = desc ?: "",
                    color = Color(0XFF999999),
                    fontSize = 12.sp
                )
            }
        }
        // Centered vertically on its own, overriding the row's Top alignment.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_gray),
            contentDescription = "Icon",
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

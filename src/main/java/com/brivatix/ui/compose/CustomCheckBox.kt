/*
 * Draws a clickable row holding a checkbox icon and a text label, with the icon drawable chosen by
 * isChecked. The component keeps no state of its own: the caller holds the checked value and must
 * flip it in onClick for the icon to change.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirara.renrovia.R

@Composable
fun CustomCheckBox(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    text: String = "",
    onClick: () -> Unit = {}
) {
    // clickable comes before the caller's modifier in the chain, so padding added through modifier
    // falls inside the click area. indication = null removes the ripple, and the remembered
    // interaction source persists across recompositions.
    Row(
        modifier = Modifier
            .clickable(interactionSource = remember {
                MutableInteractionSource()
            }, indication = null, onClick = { onClick() })
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(if (isChecked) R.drawable.ic_check_box_checked else R.drawable.ic_check_box_normal),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(7.dp))
        Text(text ,color = Color.Black, fontSize = 13.sp)
    }
}

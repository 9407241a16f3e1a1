package com.prirara.renrovia.activity.talk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrovia.network.bean.TalkEntity

/**
 * One talk row: the name and post count share a line, and the description sits in a rounded grey
 * box below.
 */
@Composable
fun TalkCenterItem(
    talkCenterItemEntity: TalkEntity,
    clickListener: () -> Unit,
) {
    // remember keeps one interaction source across recompositions. With indication set to null, a
    // click shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Padding is applied after clickable, so the padded margin also responds to taps.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickListener
            )
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 5.dp)
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the name to the start and the count to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name or description renders as empty text instead of "null".
            Text(
                text = talkCenterItemEntity.name ?: "",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // A null trendTotal renders as "0条动态" rather than "null条动态".
            Text(
                text = "${talkCenterItemEntity.trendTotal ?: "0"}条动态",
                color = Color(0xFFB0B2B3),
                fontSize = 11.sp,
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(7.dp))
                .background(color = Color(0xFFF6F7F9))
                .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = talkCenterItemEntity.description ?: "",
                color = Color(0xFFB0B2B3),
                fontSize = 12.sp,
                )
        }
    }
}

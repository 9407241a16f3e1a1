/*
 * Renders one row of the hot talk list by index, showing the talk name and its post count, and
 * hands the tapped talk to the selection listener.
 */
package com.prirara.renrovia.activity.discover.talk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrovia.network.bean.TalkEntity
import theme.AppColors

class SelectTalkHotItem(private val items: List<TalkEntity>, private val onSelectTalkListener: (entity: TalkEntity) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items, otherwise get throws.
        val talkEntity = items.get(index)
        // Remembered so the row keeps one interaction source across recompositions; with
        // indication set to null, a tap shows no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // SpaceBetween keeps the name at the start and the count at the end of the 45dp row.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onSelectTalkListener.invoke(talkEntity)
                    }
                )
                .fillMaxWidth()
                .height(45.dp)
                .padding(start = 22.5.dp, end = 17.5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "${talkEntity.name}", color = AppColors.titleColor(), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // The trendTotal number is followed by a fixed label, in smaller grey text.
            Text(text = "${talkEntity.trendTotal}条动态", color = Color(0xFFB0B2B3), fontSize = 11.sp)
        }
    }
}

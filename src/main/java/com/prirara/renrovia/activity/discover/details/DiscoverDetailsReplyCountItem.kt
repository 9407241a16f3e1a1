/*
 * Draws the header row above the comment list. It is a white, full-width column with 15dp padding
 * on every side, holding a single grey 14sp label that shows the reply count read from the view
 * model's discover item.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DiscoverDetailsReplyCountItem(private val viewModel: DiscoverDetailsViewModel) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 15.dp,
                    bottom = 15.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The count and the suffix are joined with no space, so a replies value of 12 shows as
            // "12评论".
            Text(
                text = "${viewModel.discoverItem.value.replies}" + "评论",
                color = Color(0xFF989898),
                fontSize = 14.sp
            )
        }
    }
}

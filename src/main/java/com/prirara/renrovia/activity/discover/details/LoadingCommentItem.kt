/*
 * Footer item for the comment list that loads the next page of comments. While the view model's
 * commentListIndex is above -1, it draws a grey 50dp-high box with white loading text and calls
 * loadComments(false) from a LaunchedEffect. When the index is -1 or lower, it renders nothing and
 * starts no load.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("FunctionName")
internal class IndexedLoadingCommentItem(
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A negative page value means there is nothing more to load
        (discoverDetailsViewModel.commentListIndex.value > -1).let { isLoadMore ->
            if (isLoadMore) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(color = Color.Gray),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "评论加载中...",
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }
                // Because the effect is keyed on Unit, it does not restart while this item stays
                // composed, even if commentListIndex changes. It runs again only after the item
                // leaves composition and comes back.
                LaunchedEffect(Unit) {
                    discoverDetailsViewModel.loadComments(false)
                }
            }
        }
    }
}

/*
 * Builds the rows of the discover details list as a function over LazyListScope. The rows are a
 * top item, the gift rank, the like rank, an optional reply count, then each comment with its
 * loaded replies and an expand or collapse row, and a final loading item. Rows appear in the order
 * their item calls run here, so moving a call moves that row on screen. Both the reply rows and
 * the expand/collapse choice read childComments by comment cid, and a null cid is looked up as the
 * empty string.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.renrovia.common.util.NumberUtils

internal class DiscoverDetailsLazyColumnContent(
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
    private val discoverDetailsState: DiscoverDetailsState,
    private val dirty: Int,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            DiscoverDetailsTopItem(discoverDetailsState)(this)
        }
        lazyColumn.item {
            giftRankListView(discoverDetailsViewModel)
        }
        lazyColumn.item {
            DiscoverDetailsLikeRankListView(discoverDetailsViewModel)
        }
        // The reply count row is added only when NumberUtils.count of the item's replies is above
        // zero.
        if (NumberUtils.count(discoverDetailsViewModel.discoverItem.value.replies) > 0) {
            lazyColumn.item {
                DiscoverDetailsReplyCountItem(discoverDetailsViewModel)(this)
            }
        }
        discoverDetailsViewModel.commentList.run {
            forEachIndexed { index, entity ->
                lazyColumn.item {
                    DiscoverDetailsCommentListItem(index, entity, discoverDetailsViewModel, context)(this)
                }
                // Replies show only once childComments holds an entry for this comment id.
                val data = discoverDetailsViewModel.childComments[entity.cid ?: ""]
                if (data != null) {
                    lazyColumn.items(data.size) { replyIndex ->
                        IndexedCommentItemContent(data, entity, discoverDetailsViewModel, context)(this, replyIndex)
                    }
                }
                // A comment with children gets a toggle row: expand while its replies are missing
                // or empty, and collapse once at least one reply is loaded.
                if (entity.childCount > 0) {
                    val replies = discoverDetailsViewModel.childComments[entity.cid ?: ""]
                    if (replies.isNullOrEmpty()) {
                        lazyColumn.item {
                            IndexedExpandCommentListItem(entity)(this)
                        }
                    } else {
                        lazyColumn.item {
                            IndexedCollapseCommentListItem(entity)(this)
                        }
                    }
                }
            }
        }
        // This row is always added last, after every comment and reply row.
        lazyColumn.item {
            IndexedLoadingCommentItem(discoverDetailsViewModel)(this)
        }
    }
}

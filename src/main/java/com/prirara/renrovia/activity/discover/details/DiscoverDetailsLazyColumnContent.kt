package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.renrovia.common.util.NumberUtils

/**
 * Builds the detail list in a fixed order: header, gift ranks, like ranks, an optional reply
 * header, each comment with its loaded replies and a toggle row, then the footer.
 */
private class DiscoverDetailsLazyColumnContent(
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
    private val discoverDetailsState: DiscoverDetailsState,
    private val dirty: Int,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            DiscoverDetailsHeaderItem(discoverDetailsState, dirty)
        }
        lazyColumn.item {
            DiscoverDetailsGiftRankList()
        }
        lazyColumn.item {
            DiscoverDetailsLikeRankList()
        }
        // The reply header is added only when the reply count is above zero.
        if (NumberUtils.count(discoverDetailsViewModel.discoverItem.value.replies) > 0) {
            lazyColumn.item {
                ReplyHeaderItem(discoverDetailsViewModel)
            }
        }
        discoverDetailsViewModel.comments.run {
            forEachIndexed { index, entity ->
                lazyColumn.item {
                    CommentItem(index, entity, discoverDetailsViewModel, context)
                }
                // Replies show only once replyMap holds an entry for this comment id.
                val data = discoverDetailsViewModel.replyMap[entity.cid]
                if (data != null) {
                    lazyColumn.itemsIndexed(data) { replyIndex, reply ->
                        ReplyItem(replyIndex, reply, entity, discoverDetailsViewModel, context)
                    }
                }
                if (entity.childCount > 0) {
                    val replies = discoverDetailsViewModel.replyMap[entity.cid]
                    // A comment with children but no loaded replies, or an empty list, shows the
                    // load row. Once replies are present, the hide row takes its place.
                    if (replies.isNullOrEmpty()) {
                        lazyColumn.item {
                            LoadRepliesItem(entity)
                        }
                    } else {
                        lazyColumn.item {
                            HideRepliesItem(entity)
                        }
                    }
                }
            }
        }
        lazyColumn.item {
            ListFooterItem(discoverDetailsViewModel)
        }
    }
}

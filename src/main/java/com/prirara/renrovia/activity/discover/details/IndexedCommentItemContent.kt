/*
 * Renders one reply under a parent comment as a level-2 DiscoverDetailsCommentItemView. It reads
 * the reply from a shared untyped items list by its index, and takes its display fields from that
 * reply. It builds the delete, reply and praise handlers from the view model, the parent comment
 * and the reply.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity

@Suppress("FunctionName")
internal class IndexedCommentItemContent(
    private val items: List<*>,
    private val discoverCommentEntity: DiscoverCommentEntity,
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
    private val context: Context,
) {

    /**
     * The index is used for the items lookup, passed through as the view's index, and handed to
     * the praise handler.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The unchecked cast throws ClassCastException if the entry at index is not a
        // DiscoverComment2Entity, and indexing throws when index is out of range, so callers must
        // pass only reply positions. The three handlers below are new objects on each
        // recomposition, and each captures this particular reply and its parent.
        val discoverComment2Entity = items[index] as DiscoverComment2Entity
        // Null reply fields fall back to empty strings. oneself is read from the reply itself,
        // not from the parent comment.
        DiscoverDetailsCommentItemView(
            level = 2,
            index = index,
            name = discoverComment2Entity.name.orEmpty(),
            toName = discoverComment2Entity.toName,
            avatar = discoverComment2Entity.logoUrl.orEmpty(),
            nickname = discoverComment2Entity.nickname.orEmpty(),
            toNickname = discoverComment2Entity.toNickname.orEmpty(),
            content = discoverComment2Entity.content,
            publishTime = discoverComment2Entity.publishTime,
            isPraise = discoverComment2Entity.liked,
            isSelf = discoverComment2Entity.oneself,
            praiseCount = NumberUtils.count(discoverComment2Entity.likes),
            onCommentDeleteListener = DiscoverDetailsSubCommentItemAction(
                discoverDetailsViewModel,
                discoverCommentEntity,
                discoverComment2Entity
            ),
            onReplyListener = DiscoverDetailsSubCommentJumpAction(
                discoverDetailsViewModel,
                context,
                discoverCommentEntity,
                discoverComment2Entity
            ),
            onCommentPraiseListener = DiscoverDetailsSubCommentReplyAction(
                discoverDetailsViewModel,
                index,
                discoverCommentEntity,
                discoverComment2Entity
            )
        )
    }
}

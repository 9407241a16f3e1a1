package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity

/**
 * Draws one reply under its parent comment. The delete, reply and like actions each receive both
 * the parent and the reply.
 */
@Suppress("FunctionName")
internal class IndexedCommentItemContent(
    private val items: List<*>,
    private val discoverCommentEntity: DiscoverCommentEntity,
    private val discoverDetailsViewModel: DiscoverDetailsViewModel,
    private val context: Context,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException unless every entry in items is a
        // DiscoverComment2Entity.
        val discoverComment2Entity = items[index] as DiscoverComment2Entity
        // Null reply fields fall back to empty strings. oneself is read from the parent comment,
        // not from the reply.
        discoverCommentItemView(
            2,
            index,
            discoverComment2Entity.name.orEmpty(),
            discoverComment2Entity.toName,
            discoverComment2Entity.logoUrl.orEmpty(),
            discoverComment2Entity.nickname.orEmpty(),
            discoverComment2Entity.toNickname.orEmpty(),
            discoverComment2Entity.content,
            discoverComment2Entity.publishTime,
            discoverComment2Entity.liked,
            discoverCommentEntity.oneself,
            NumberUtils.formatCount(discoverComment2Entity.likes),
            CommentDeleteAction(
                discoverDetailsViewModel,
                context,
                discoverCommentEntity,
                discoverComment2Entity
            ),
            CommentReplyAction(
                discoverDetailsViewModel,
                index,
                discoverCommentEntity,
                discoverComment2Entity
            ),
            CommentLikeAction(
                discoverDetailsViewModel,
                discoverComment2Entity,
                discoverCommentEntity
            )
        )
    }
}

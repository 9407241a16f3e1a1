/*
 * Wraps one comment as a lazy-list item that calls DiscoverDetailsComment2ListOpen with the
 * comment's cid, or an empty string when cid is null, and its childCount.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrovia.network.bean.DiscoverCommentEntity

@Suppress("FunctionName")
internal class IndexedExpandCommentListItem(
    private val discoverCommentEntity: DiscoverCommentEntity,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        DiscoverDetailsComment2ListOpen(
            cid = discoverCommentEntity.cid ?: "",
            count = discoverCommentEntity.childCount
        )
    }
}

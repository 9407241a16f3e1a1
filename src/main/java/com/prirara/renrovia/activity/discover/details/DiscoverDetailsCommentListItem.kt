/*
 * Renders one top-level comment row of a lazy list by passing the entity's fields to
 * DiscoverDetailsCommentItemView and wiring its reply, praise and delete callbacks to the shared
 * view model. Praise passes the row index along with the comment, and delete uses level 1 with the
 * comment's cid.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.bean.DiscoverCommentEntity

class DiscoverDetailsCommentListItem(private val index: Int, private val comment: DiscoverCommentEntity, private val viewModel: DiscoverDetailsViewModel, private val context: Context) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
       // Null name, logo and nickname become empty strings, and the like count is read as a number
       // by NumberUtils.
       DiscoverDetailsCommentItemView(
            index = index,
            name = comment.name ?: "",
            avatar = comment.logoUrl ?: "",
            nickname = comment.nickname ?: "",
            content = comment.content,
            publishTime = comment.publishTime,
            isPraise = comment.liked,
            isSelf = comment.oneself,
            praiseCount = NumberUtils.count(comment.likes),
            onReplyListener = { viewModel.showCommentEditDialog(context, comment.cid, comment.cid, comment.nickname) },
            onCommentPraiseListener = { viewModel.praiseComment(index, comment) },
            onCommentDeleteListener = {
                viewModel.deleteComment(1, comment.cid) {
                    // The row leaves commentList only when deleteComment invokes this callback.
                    viewModel.commentList.remove(comment)
                }
            }
        )
    }
}

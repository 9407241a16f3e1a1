/*
 * Reply callback for a child comment that opens the comment edit dialog with the parent comment's
 * cid, then the child's cid and nickname.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity

class DiscoverDetailsSubCommentJumpAction(
    private val viewModel: DiscoverDetailsViewModel,
    private val context: Context,
    private val comment: DiscoverCommentEntity,
    private val comment2: DiscoverComment2Entity
) : () -> Unit {
    override fun invoke() {
        viewModel.showCommentEditDialog(context, comment.cid, comment2.cid, comment2.nickname)
    }
}

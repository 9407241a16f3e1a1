/*
 * Delete callback for a child comment, sent at level 2 with the child's own cid and its pcid.
 */
package com.prirara.renrovia.activity.discover.details

import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity

class DiscoverDetailsSubCommentItemAction(
    private val viewModel: DiscoverDetailsViewModel,
    private val comment: DiscoverCommentEntity,
    private val comment2: DiscoverComment2Entity
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteComment(2, comment2.cid, comment2.pcid,{
            // The safe call skips the removal when childComments holds no list under the parent's
            // cid.
            viewModel.childComments[comment.cid]?.remove(comment2)
        })
    }
}

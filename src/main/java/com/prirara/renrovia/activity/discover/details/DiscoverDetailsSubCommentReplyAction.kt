/*
 * Callback that asks the view model to praise a child comment, passing the row index, the parent
 * comment's cid and the child entity.
 */
package com.prirara.renrovia.activity.discover.details

import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity

class DiscoverDetailsSubCommentReplyAction(
    private val viewModel: DiscoverDetailsViewModel,
    private val index: Int,
    private val comment: DiscoverCommentEntity,
    private val comment2: DiscoverComment2Entity
) :
    () -> Unit {
    override fun invoke() {
        viewModel.praiseChildComment(index, comment.cid, comment2)
    }
}

/*
 * Applies the result of a like toggle on a reply. The reply at the given position in its parent's
 * cached list is replaced by a copy that carries the server's liked flag and like count.
 */
package com.prirara.renrovia.activity.discover.details

import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentPraiseEntity

class CommentPraiseObserver(
    private val pcid: String?,
    private val model: DiscoverDetailsViewModel,
    private val position: Int,
    private val comment: DiscoverComment2Entity
) :
    ResponseObserver<DiscoverCommentPraiseEntity, Any>() {
    override fun onSuccess(t: DiscoverCommentPraiseEntity) {
        // If pcid is null or no list is cached for it, the result is dropped. Failures and errors
        // are also ignored, so the reply row stays as it was.
        pcid ?: return
        val comments =
            model.childComments[pcid] ?: return
        comments[position] =
            comment.copy(liked = t.liked, likes = t.data)
        model.childComments[pcid] = comments
    }

    override fun onFail(response: FailResponse<Any>?) {}

    override fun onError(e: Throwable) {}
}

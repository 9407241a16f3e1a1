/*
 * Stores the reply page the server returns under its parent comment id in the view model's
 * childComments map. Failures are ignored and errors are only printed.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.runtime.mutableStateListOf
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.PageEntity

class ChildCommentListObserver(
    private val pcid: String?,
    private val model: DiscoverDetailsViewModel
) : ResponseObserver<PageEntity<DiscoverComment2Entity>, Any>() {
    override fun onSuccess(t: PageEntity<DiscoverComment2Entity>) {
        pcid ?: return
        // A new empty list is stored before it is filled. Any earlier reply page for this parent
        // is dropped, and a null page list leaves an empty entry instead of the old replies.
        model.childComments[pcid] = mutableStateListOf()
        t.list?.run {
            model.childComments[pcid]?.addAll(this)
            LogUtil.log("hibiAppTrendCommentChildList", "onSuccess    t.list?.size = ${t.list?.size}")
        }
    }

    override fun onFail(response: FailResponse<Any>?) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}

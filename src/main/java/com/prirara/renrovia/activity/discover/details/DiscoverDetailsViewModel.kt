/*
 * Holds the Compose state for one post's detail screen and sends the requests that fill and change
 * it: detail, comment pages, replies per parent, likes, gift rank, and the sending, liking,
 * deleting, reporting and blacklisting actions. Each request runs on the io scheduler and delivers
 * on the main thread, so state is only written on the main thread. trendId must be set before any
 * post-scoped call, because each of those calls reads it. Writes cascade: a reply or a comment
 * deletion reloads the first comment page, and only after that completes does it reload the
 * parent's replies, sized by the refreshed child count.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.brivatix.ui.enums.LoadStatus
import com.talteren.bridge.SendGiftParams
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DiscoverComment2Entity
import com.renrovia.network.bean.DiscoverCommentEntity
import com.renrovia.network.bean.DiscoverCommentPraiseEntity
import com.renrovia.network.bean.DiscoverCommentResultEntity
import com.renrovia.network.bean.DiscoverGiftRankListEntity
import com.renrovia.network.bean.DiscoverGiftRankListItemEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.DiscoverLikeEntity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.ReportOptionsEntity
import com.renrovia.network.repository.hibi.DiscoverRepository
import com.renrovia.network.repository.hibi.GiftRepository
import report.ReportRepository
import com.renrovia.network.repository.hibi.UserFollowerRepository
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import entity.GiftItem

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class DiscoverDetailsViewModel : ViewModel() {
    /**
     * Drives the full-screen loading state. Only loadDetail with isLoading true changes it, so
     * silent reloads never switch it to LOADING or FAIL.
     */
    val loadStatus = mutableStateOf(LoadStatus.LOADING)

    val isLoaded = mutableStateOf(false)

    /**
     * Id of the post shown on this screen. It starts empty and is sent by the detail, comment,
     * like, gift rank, delete and report requests.
     */
    val trendId = mutableStateOf("")
    val discoverItem = mutableStateOf(DiscoverItemEntity())

    val giftRank = mutableStateOf(DiscoverGiftRankListEntity())
    /**
     * State-list copy of giftRank.value.giftList, so that rank rows can be observed item by item.
     * loadGiftRank refills both from the same response.
     */
    val giftRankList = mutableStateListOf<DiscoverGiftRankListItemEntity>()

    val likeList = mutableStateListOf<DiscoverLikeEntity>()

    val commentContent = mutableStateOf("")
    val commentList = mutableStateListOf<DiscoverCommentEntity>()
    /**
     * Paging cursor for commentList. Each successful page stores the server's next value here, and
     * a non-refresh load sends it back. It holds -1 until the first page arrives.
     */
    val commentListIndex = mutableStateOf(-1)
    /**
     * Reply lists cached per parent comment id. ChildCommentListObserver replaces an entry
     * wholesale, and CommentPraiseObserver edits a single row within it.
     */
    val childComments = mutableStateMapOf<String, SnapshotStateList<DiscoverComment2Entity>>()
    /**
     * replyCid and replyName hold the reply target while the editor is open. Both are cleared when
     * the editor is dismissed and after a successful reply.
     */
    val replyCid = mutableStateOf("")
    val replyName = mutableStateOf("")

    /**
     * Set after each successful gift send for the number animation. The default value holds no
     * gift and a count of 0.
     */
    val pendingGift = mutableStateOf(GiftNumberAnimationEntity())

    /**
     * Shared status holder. The detail load, a sent comment and a sent reply each push a copy of
     * the current item into its live data, carrying the reply total from the response.
     */
    private val statusModel = DiscoverItemStatusModel()

    fun loadDetail(isLoading: Boolean = true) {
        // isLoading false is used for background refreshes, such as after a comment deletion, that
        // must keep the current screen state.
        if (isLoading) {
            loadStatus.value = LoadStatus.LOADING
        }
        DiscoverRepository
            .getDiscoverDetail(trendId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverItemEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    if (isLoading) {
                        loadStatus.value = LoadStatus.FAIL
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。"
                    )
                    if (isLoading) {
                        loadStatus.value = LoadStatus.FAIL
                    }
                }

                override fun onSuccess(entity: DiscoverItemEntity) {
                    discoverItem.value = entity
                    if (isLoading) {
                        loadStatus.value = LoadStatus.SUCCESS
                    }
                    // At this point discoverItem.value is the entity just loaded, so this
                    // publishes a copy of the fresh detail with its own reply total.
                    statusModel.discoverItemEntityLiveDataChanged.value =
                        discoverItem.value.copy(replies = entity.replies)
                }
            })
    }

    /**
     * Deletes comment cid. pcid is passed when cid is a reply. On success, it runs the caller's
     * listener first, then silently reloads the detail to get fresh counts, and then refreshes the
     * comment list. Errors and failures only toast.
     */
    fun deleteComment(
        position: Int, cid: String?, pcid: String? = null, successListener: () -> Unit
    ) {
        DiscoverRepository.deleteComment(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(), "删除评论异常，请稍后重试。"
                    )
                }

                override fun onSuccess(t: Any) {
                    successListener.invoke()
                    loadDetail(false)
                    // The reply reload has to wait for this page, because its size comes from the
                    // parent's refreshed childCount. For example, a parent that drops from 3 to 2
                    // replies reloads 2 rows. If the parent is not on the first page, the size
                    // falls back to 0.
                    loadComments {
                        if (pcid.isNullOrEmpty().not()) {
                            // Reload the replies with the parent comment's current child count
                            val size = commentList.lastOrNull { it.cid == pcid }?.childCount ?: 0
                            loadChildComments(pcid, size)
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * Posts commentContent as a top-level comment. On success, it toasts the text, clears the
     * draft, pushes the reply total from the response to the status model, and reloads the first
     * comment page.
     */
    fun sendComment() {
        DiscoverRepository
            .sendComment(trendId.value, commentContent.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverCommentResultEntity, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(), "发送异常，请稍后重试。"
                    )
                }

                override fun onSuccess(entity: DiscoverCommentResultEntity) {
                    ToastUtil.show(
                        EVBaseNetworkClient.getInstanceLazy(), "发送成功：${commentContent.value}"
                    )

                    commentContent.value = ""

                    statusModel.discoverItemEntityLiveDataChanged.value =
                        discoverItem.value.copy(replies = entity.replies)
                    loadComments()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * Toggles the like on a top-level comment. Row position is replaced by a copy holding the
     * server's liked flag and like count, and a failure or error leaves the row unchanged.
     */
    fun praiseComment(position: Int, comment: DiscoverCommentEntity) {
        DiscoverRepository
            .praiseComment(comment.cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverCommentPraiseEntity, Any>() {
                override fun onSuccess(entity: DiscoverCommentPraiseEntity) {
                    // position is the index at the time of the tap. The row is rebuilt from the
                    // comment object that was passed in, not from what currently sits at that
                    // index.
                    commentList[position] =
                        comment.copy(liked = entity.liked, likes = entity.data)
                }

                override fun onFail(response: FailResponse<Any>?) {}

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Sends the same like request for a reply. CommentPraiseObserver writes the result into
     * childComments under pcid instead of into commentList.
     */
    fun praiseChildComment(position: Int, pcid: String?, comment: DiscoverComment2Entity) {
        DiscoverRepository
            .praiseComment(comment.cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommentPraiseObserver(pcid, this, position, comment))
    }

    /**
     * Bottom sheet for another user's post. Index 0 opens the report reasons and index 1
     * blacklists the post author. Nothing happens if context is not a FragmentActivity.
     */
    fun showMoreDialog(context: Context, blacklistListener: (() -> Unit)?) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        CustomBottomListDialog.Builder(fragmentManager)
            .setItems(
                java.util.ArrayList<String>().apply {
                    add("举报")
                    add("拉黑")
                }
            )
            .setListener { dialog, index ->
                when (index) {
                    0 -> {
                        appReportOptions(context)
                    }
                    1 -> {
                        blacklistUser(context, discoverItem.value.userInfo?.name, blacklistListener)
                    }
                    else -> {
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Bottom sheet for the viewer's own post, with a single delete entry. deleteListener runs only
     * after the server confirms the deletion, through DeleteTrendObserver.
     */
    fun showSelfMoreDialog(context: Context, deleteListener: (() -> Unit)?) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        CustomBottomListDialog.Builder(fragmentManager)
            .setItems(ArrayList<String>().apply { add("删除") })
            .setListener { dialog, index ->
                when (index) {
                    0 -> {
                        deleteTrend(deleteListener)
                    }
                }
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Fetches the report reasons and shows them in a second bottom sheet. reportTrend receives the
     * text of the picked reason, not its index.
     */
    private fun appReportOptions(context: Context) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        ReportRepository
            .getReportOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<ReportOptionsEntity, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(), "请求异常，请稍后重试。"
                    )
                }

                override fun onSuccess(t: ReportOptionsEntity) {
                    CustomBottomListDialog.Builder(fragmentManager)
                        .setItems(t.options ?: ArrayList())
                        .setListener { dialog, index ->
                            reportTrend(t.options?.getOrNull(index) ?: "")
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * Reports the current post under its author's name with the chosen reason. If the author is
     * unknown, an empty name is sent.
     */
    private fun reportTrend(selected: String) {
        ReportRepository
            .report(discoverItem.value.userInfo?.name ?: "", selected, trendId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportObserver())
    }

    private fun deleteTrend(function: (() -> Unit)?) {
        DiscoverRepository
            .deleteTalk(trendId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteTrendObserver(function))
    }

    /**
     * Adds the named user to the blacklist. onSuccess runs only when the server answers with a
     * true data flag. context is not read.
     */
    fun blacklistUser(context: Context, name: String?, onSuccess: (() -> Unit)?) {
        UserFollowerRepository
            .updateBlacklist(name, UserFollowerRepository.BlacklistType.ADD_BLACKLIST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlacklistAddObserver(onSuccess))
    }

    /**
     * Loads one comment page. A refresh requests cursor 0 and replaces commentList, while any
     * other load requests commentListIndex and appends. For example, if a refresh returns next =
     * 20, the following load sends 20 and appends. onDone runs only on success, after the list is
     * updated.
     */
    fun loadComments(isRefresh: Boolean = true, onDone: (() -> Unit)? = null) {
        LogUtil.log(
            "hibiAppTrendCommentList",
            "hibiAppTrendCommentList  isRefresh = $isRefresh  commentListIndex.value = ${commentListIndex.value}"
        )
        DiscoverRepository
            .getCommentList(trendId.value, if (isRefresh) 0 else commentListIndex.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<PageEntity<DiscoverCommentEntity>, Any>() {
                override fun onSuccess(entity: PageEntity<DiscoverCommentEntity>) {
                    commentListIndex.value = entity.next
                    LogUtil.log(
                        "hibiAppTrendCommentList",
                        "hibiAppTrendCommentList  isRefresh = $isRefresh  t.next = ${entity.next}"
                    )
                    if (isRefresh) {
                        commentList.clear()
                    }
                    LogUtil.log(
                        "hibiAppTrendCommentList",
                        "hibiAppTrendCommentList  isRefresh = $isRefresh  addAll ----- "
                    )

                    // A null page list leaves commentList as it is (already emptied on a refresh)
                    // and still reaches onDone.
                    entity.list?.run { commentList.addAll(this) }

                    onDone?.invoke()
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Requests the first size replies of parent pcid from offset 0 in one call. The whole visible
     * reply list is rebuilt, not extended, and a size of 0 is still sent as is.
     */
    fun loadChildComments(pcid: String?, size: Int) {
        LogUtil.log("hibiAppTrendCommentChildList", "hibiAppTrendCommentChildList($pcid, $size)")
        DiscoverRepository
            .getCommentChildList(pcid, 0, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChildCommentListObserver(pcid, this))
    }

    /**
     * Posts commentContent as a reply to cid, where pcid names the top-level thread. On success,
     * it clears the reply target and the draft, pushes the new reply total, reloads the first
     * comment page, and only then reloads that thread's replies, sized by its new child count.
     */
    fun replyComment(pcid: String?, cid: String) {
        LogUtil.log("DiscoverDetailsViewModel", "replyComment($pcid, $cid)")
        DiscoverRepository
            .replyComment(cid, commentContent.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverCommentResultEntity, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(), "回复异常，请稍后重试。"
                    )
                }

                override fun onSuccess(t: DiscoverCommentResultEntity) {
                    ToastUtil.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "pcid = $pcid 回复成功：${commentContent.value}"
                    )

                    replyCid.value = ""
                    replyName.value = ""
                    commentContent.value = ""

                    statusModel.discoverItemEntityLiveDataChanged.value =
                        discoverItem.value.copy(replies = t.replies)
                    loadComments(onDone = {
                        if (pcid.isNullOrEmpty().not()) {
                            // Reload the replies with the parent comment's current child count
                            val size = commentList.lastOrNull { it.cid == pcid }?.childCount ?: 0
                            loadChildComments(pcid, size)
                        }
                    })
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * Always requests the same fixed window (0, 8) and replaces likeList, so no paging state is
     * kept. Failures and errors keep the previous list.
     */
    fun loadLikes() {
        DiscoverRepository
            .getDiscoverLikeList(
                trendId.value,
                0,
                8
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageEntity<DiscoverLikeEntity>, Any>() {
                override fun onSuccess(entity: PageEntity<DiscoverLikeEntity>) {
                    likeList.clear()
                    entity.list?.run { likeList.addAll(toList()) }
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Replaces giftRank and giftRankList from one response. A null giftList leaves the list empty,
     * and errors keep the previous rank.
     */
    fun loadGiftRank() {
        DiscoverRepository
            .getGiftRankList(trendId.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DiscoverGiftRankListEntity, Any>() {
                override fun onSuccess(entity: DiscoverGiftRankListEntity) {
                    giftRank.value = entity
                    giftRankList.clear()
                    entity.giftList?.run { giftRankList.addAll(this) }
                }

                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Opens the gift dialog aimed at the post author. The author's name fills both remoteName and
     * vid, and tid comes from the post. Each send toasts, sets pendingGift for the animation and
     * reloads the gift rank.
     */
    fun showGiftDialog(context: Context) {
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        val params = SendGiftParams(GiftRepository.SceneEnum.NEW_DISCOVER, false)
        params.remoteName = discoverItem.value.userInfo?.name
        params.vid = discoverItem.value.userInfo?.name
        params.remoteAvatar = discoverItem.value.userInfo?.avatar
        params.remoteNickname = discoverItem.value.userInfo?.nickname
        params.tid = discoverItem.value.tid
        GiftDialog
            .Builder(fragmentManager)
            .setSendGiftParams(params)
            .setOnSendCallback { giftsBean, num ->
                ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "礼物发送成功")
                pendingGift.value = GiftNumberAnimationEntity(dbResourcesGiftEntity = giftsBean, count = num)
                loadGiftRank()
            }
            .build()
            .show()
    }

    /**
     * Opens the comment editor in one of two modes. With no replyCid it composes a top-level
     * comment. Otherwise it composes a reply to replyCid within thread pcid, with a hint that
     * names the target.
     */
    fun showCommentEditDialog(
        context: Context,
        pcid: String? = null,
        replyCid: String? = null,
        name: String? = null
    ) {
        // The reply target is stored in state here so the screen can show it while the editor is
        // open. Dismissing the editor clears it again.
        var hint: String
        if (replyCid.isNullOrEmpty()) {
            hint = "友好评论哦～"
            this.replyCid.value = ""
            replyName.value = ""
        } else {
            hint = "回复 @${name}："
            this.replyCid.value = replyCid
            replyName.value = name ?: ""
        }
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        DiscoverCommentEditDialog.Builder(fragmentManager)
            .setContent(commentContent.value)
            .setHint(hint)
            .setChangeListener { commentContent.value = it }
            .setSubmitListener {
                // sendComment and replyComment read commentContent while building their request,
                // so they must run before the next line clears it.
                if (replyCid.isNullOrEmpty()) sendComment() else replyComment(pcid, replyCid)
                commentContent.value = ""
            }
            .setDismissListener {
                this.replyCid.value = ""
                replyName.value = ""
            }
            .build()
            .show()
    }

    // Gift and count shown by the gift number animation after sending
    data class GiftNumberAnimationEntity(
        val dbResourcesGiftEntity: GiftItem? = null, val count: Int = 0
    )

}

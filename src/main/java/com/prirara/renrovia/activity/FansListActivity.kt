/*
 * Shows a paged list of the fans of the user named in the launch intent, with a follow or unfollow
 * button on each row and a tap on a row opening that user's center. onCreate checks the name,
 * wires the list and its click listeners, and observes FollowModel.followResult so that follow
 * changes update the matching rows. checkFollowStatus then decides whether the list can load: at
 * once for the signed-in user, or after a repository check for anyone else. If it can, onRefresh
 * loads the first page of 20, and onLoadMore appends further pages from the nextPage cursor
 * returned by the server.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.SexView
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.model.FollowModel
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.BasicListEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.NewUserEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.ActivityFansListBinding
import screen.ScreenAdapter
import analytics.UMengTracker
import session.UserSession
import api.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class FansListActivity : XBaseActivity(), OnRefreshLoadMoreListener, OnItemChildClickListener,
    OnItemClickListener {

    private lateinit var binding: ActivityFansListBinding

    /**
     * Created lazily on first access, which is the followResult observation in onCreate, and
     * scoped to this activity.
     */
    private val followModel: FollowModel by lazy {
        ViewModelProvider(this).get(FollowModel::class.java)
    }

    /**
     * Built with the activity, so its init has already installed the default empty view before
     * onCreate runs.
     */
    private val adapter = FansListAdapter()

    /**
     * Set only after onCreate has rejected a null or empty name, and passed unchanged to every
     * fans list request.
     */
    private var userName: String? = null

    /**
     * True when the viewed name equals the session user name; checkFollowStatus then skips the
     * permission request.
     */
    private var isSelf = false

    /**
     * Paging cursor: reset to 0 by onRefresh, replaced by t.next after each successful page, and
     * sent by onLoadMore.
     */
    private var nextPage = 0

    companion object Launcher {
        private val TAG = FansListActivity::class.simpleName
        /**
         * A null context launches nothing; the name travels under the same "EXTRA_NAME" key that
         * onCreate reads.
         */
        fun start(context: Context?, name: String?) {
            context?.startActivity(Intent(context, FansListActivity::class.java).apply {
                putExtra("EXTRA_NAME", name)
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityFansListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        UMengTracker.track(UMengEvent.UMENG_live_fansclub)

        val name = intent.getStringExtra("EXTRA_NAME")
        // With no name there is nothing to load, so the activity closes before any listener or
        // request is set up.
        if (name.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        userName = name
        isSelf = name == UserSession.getUserName()
        // toolbar
        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = this@FansListActivity.adapter
        }
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        // Matches rows by name against the result's userId; for example, after a follow result for
        // "abc", every row named "abc" stores the new state and is rebound, so its button icon
        // changes.
        followModel.followResult.observe(this) {
            AppLogger.log(TAG, it.userId + " - " + it.followed)
            adapter.data.forEachIndexed { index, data ->
                if (data.name == it.userId) {
                    data.setFollowed(it.followed)
                    adapter.notifyItemChanged(index)
                }
            }
        }

        // Runs last, because updateLayoutState may call autoRefresh, which needs the adapter and
        // listeners already attached.
        checkFollowStatus()
    }

    private fun checkFollowStatus() {
        if (isSelf) {
            updateLayoutState(true)
            return
        }
        // Other users' fans lists may be hidden by their privacy settings
        UserInfoRepository.checkNameAvailable(userName).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResponseObserver<DataEntity, Any>(loadingDialog) {

                // Starts false and changes only in onSuccess, so an error before any success
                // leaves the list hidden behind the privacy message.
                private var hasPermission = false
                override fun onError(e: Throwable) {
                    updateLayoutState(hasPermission)
                }

                override fun onSuccess(t: DataEntity) {
                    hasPermission = t.data
                }

                override fun onComplete() {
                    super.onComplete()
                    // The layout is chosen on completion rather than in onSuccess, using the value
                    // onSuccess stored.
                    updateLayoutState(hasPermission)

                }

                override fun onFailure(response: FailResponse<Any>) {
                }

            })

    }


    /**
     * When true, pull-to-refresh is enabled, load-more stays off until a full first page arrives,
     * and autoRefresh starts onRefresh. When false, both are disabled, no listener is registered,
     * and the empty view is replaced by the privacy message, which shows because the list is still
     * empty.
     */
    private fun updateLayoutState(isVisible: Boolean) {
        if (isVisible) {
            binding.refreshView.setEnableRefresh(true)
            binding.refreshView.setEnableLoadMore(false)
            binding.refreshView.setOnRefreshLoadMoreListener(this@FansListActivity)
            binding.refreshView.autoRefresh()
        } else {
            binding.refreshView.setEnableRefresh(false)
            binding.refreshView.setEnableLoadMore(false)
            adapter.setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.drawable.personal_follow_empty, "由于用户隐私保护设置，无法查看"
                )
            )

        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Reads from this activity's typed adapter rather than the parameter; a position with no
        // item is ignored.
        val item = this.adapter.getItemOrNull(position)
        if (item != null) {
            // Only a toast and the request happen here; the row changes later, when followModel
            // emits followResult.
            if (item.isFollowed) {
                ToastUtil.show(applicationContext, "取消关注")
                followModel.unfollow(item.name)
            } else {
                ToastUtil.show(applicationContext, "加关注")
                followModel.follow(item.name)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        nextPage = 0
        UserApi.getFansList(userName, 0, 20)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResponseObserver<BasicListEntity<NewUserEntity>, Any>() {
                override fun onError(e: Throwable) {
                    refreshLayout.finishRefresh(false)
                }

                override fun onSuccess(t: BasicListEntity<NewUserEntity>) {
                    nextPage = t.next
                    // setList replaces all rows, so a refresh drops every page loaded before it.
                    adapter.setList(t.list)
                    refreshLayout.finishRefresh(true)
                    // Load-more turns on only for a full page: 20 items enable it, 7 disable it,
                    // and a null list counts as 0.
                    if (20 <= (t.list?.size ?: 0)) {
                        binding.refreshView.setEnableLoadMore(true)
                    } else {
                        binding.refreshView.setEnableLoadMore(false)
                    }

                }

                override fun onFailure(response: FailResponse<Any>) {
                    refreshLayout.finishRefresh(false)
                }

            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Requests the page at the cursor taken from the last successful response, 20 items at a
        // time.
        UserApi.getFansList(userName, nextPage, 20)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResponseObserver<BasicListEntity<NewUserEntity>, Any>() {
                override fun onError(e: Throwable) {
                    refreshLayout.finishLoadMore(false)
                }

                override fun onSuccess(t: BasicListEntity<NewUserEntity>) {
                    nextPage = t.next
                    // A null list adds nothing, but the cursor has already moved to t.next.
                    t.list?.apply {
                        adapter.addData(this)
                    }
                    // A short page ends paging; for example, 13 items finish with the no-more-data
                    // state, while 20 allow another load.
                    if (20 <= (t.list?.size ?: 0)) {
                        refreshLayout.finishLoadMore(true)
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onFailure(response: FailResponse<Any>) {
                    refreshLayout.finishLoadMore(false)
                }

            })
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // A tap anywhere on a row, except the action button, opens the user center for that row's
        // name.
        val item = this.adapter.getItemOrNull(position)
        if (item != null) {
            UserCenterActivity.start(this, item.name)
        }
    }

    /**
     * Binds item_fans_list rows. Registering btn_action as a child click view sends taps on it to
     * onItemChildClick instead of onItemClick.
     */
    inner class FansListAdapter :
        BaseQuickAdapter<NewUserEntity, BaseViewHolder>(R.layout.item_fans_list, null) {
        init {
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.drawable.personal_follow_empty, "还没有粉丝哦~"
                )
            )
            addChildClickViewIds(R.id.btn_action)
        }

        override fun convert(holder: BaseViewHolder, item: NewUserEntity) {

            holder.getViewOrNull<AvatarView>(R.id.avatar_view)
                ?.setAvatar(item.logoUrl)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)
                ?.setText(item.nickname)
            holder.getViewOrNull<SexView>(R.id.sex_view)
                ?.apply {
                    // Hidden when gender is null or empty, but its sex is still set from that
                    // value.
                    isVisible = !item.gender.isNullOrEmpty()
                    // Any value other than "female", including null, maps to BOY.
                    updateSex(if ("female" == item.gender) SexView.Sex.GIRL else SexView.Sex.BOY, null)
                }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_signature)
                ?.setText(item.signature)

            holder.getViewOrNull<AppCompatImageView>(R.id.btn_action)
                ?.apply {
                    // Hidden on the signed-in user's own row, so a user cannot follow themselves
                    // from this list.
                    isVisible = item.name != UserSession.getUserName()
                    // Both flags true shows mutual following, followed alone shows followed, and
                    // every other case shows add follow.
                    setImageResource(
                        if (item.isFaned && item.isFollowed) R.mipmap.ic_user_mutual_following
                        else if (item.isFaned && !item.isFollowed) R.mipmap.ic_user_add_follow
                        else if (!item.isFaned && item.isFollowed) R.mipmap.ic_user_followed
                        else R.mipmap.ic_user_add_follow
                    )
                }
        }
    }
}

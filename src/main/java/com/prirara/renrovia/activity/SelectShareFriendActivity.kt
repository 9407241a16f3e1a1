/*
 * Shows a paged list of the user's followers so one can be picked, then returns the picked user to
 * the caller as an activity result. onCreate wires the refresh layout to this activity and starts
 * an automatic refresh. onRefresh loads page 0 and replaces the list. onLoadMore then appends
 * later pages, using the page number the server returned in next. Both callbacks share currentPage
 * and the adapter's data. A tap on a row returns that UserInfoEntity under "EXTRA_USER_INFO" with
 * RESULT_OK; callers start the screen with createIntent and read the pick with parseUserResult.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserFollowerRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivitySelectShareFriendBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
@StabilityInferred(parameters = 0)
class SelectShareFriendActivity : XBaseActivity(), OnRefreshLoadMoreListener, OnItemClickListener {

    companion object {

        /**
         * Page size passed to every follower request, in both refresh and load-more.
         */
        private const val DEFAULT_SIZE = 20

        fun createIntent(context: Context): Intent {
            return Intent(context, SelectShareFriendActivity::class.java)
        }

        /**
         * Returns the user only when the result is RESULT_OK and the "EXTRA_USER_INFO" extra is a
         * UserInfoEntity; a cancelled result, missing data or an extra of another type gives null.
         */
        fun parseUserResult(result: ActivityResult): UserInfoEntity? {
            var userInfo: UserInfoEntity? = null
            if (result.resultCode == RESULT_OK) {
                result.data?.getSerializableExtra("EXTRA_USER_INFO")?.let {
                    if (it is UserInfoEntity) {
                        userInfo = it
                    }
                }
            }
            return userInfo
        }

    }

    private lateinit var binding: ActivitySelectShareFriendBinding
    private val userListAdapter = UserListAdapter()

    /**
     * Page index for the next request; reset to 0 on refresh, then set from the server's next
     * value after each successful page.
     */
    private var currentPage = 0

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        UserFollowerRepository.getFollowersPage(
            currentPage,
            DEFAULT_SIZE
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<PageEntity<UserInfoEntity>, Any>() {

                override fun onSuccess(entity: PageEntity<UserInfoEntity>) {
                    // The server's next value becomes the page for the following scroll; for
                    // example, a response with next = 2 makes the next onLoadMore ask for page 2.
                    currentPage = entity.next.toInt()
                    entity.list?.let { userListAdapter.addData(it) }
                    // A positive next means more pages remain; otherwise the footer switches to
                    // its no-more-data state, so scrolling stops triggering load-more.
                    if (entity.next > 0) {
                        binding.refreshView.finishLoadMore()
                    } else {
                        binding.refreshView.finishLoadMoreWithNoMoreData()
                    }
                }

                // On failure or error currentPage is left as it was, so the next load-more asks
                // for the same page again.
                override fun onFailure(failResponse: FailResponse<Any>?) {
                    binding.refreshView.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    binding.refreshView.finishLoadMore()
                }

            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Starting from page 0 makes this the first page; its list replaces the adapter contents
        // instead of being appended.
        currentPage = 0
        UserFollowerRepository.getFollowersPage(
            currentPage,
            DEFAULT_SIZE
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<PageEntity<UserInfoEntity>, Any>() {

                override fun onStart() {
                    super.onStart()
                    // The refresh indicator is closed as soon as the request starts, before any
                    // response arrives.
                    binding.refreshView.finishRefresh()
                }

                override fun onSuccess(entity: PageEntity<UserInfoEntity>) {
                    currentPage = entity.next
                    userListAdapter.setList(entity.list)
                    // Load-more is switched on only when the first page reports a further page.
                    binding.refreshView.setEnableLoadMore(entity.next > 0)
                }

                override fun onFailure(failResponse: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectShareFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        //refreshView
        binding.refreshView.setEnableRefresh(true)
        // Load-more starts off, so nothing can be appended before onRefresh has loaded the first
        // page and decided whether more pages exist.
        binding.refreshView.setEnableLoadMore(false)
        // This activity handles both pulls; the autoRefresh call at the end of onCreate triggers
        // onRefresh to load the first page.
        binding.refreshView.setOnRefreshLoadMoreListener(this)

        //recyclerView
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.adapter = userListAdapter

        userListAdapter.setOnItemClickListener(this)

        //加载列表
        binding.refreshView.autoRefresh()
    }

    //条目点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull returns null for a position outside the current list, so such a tap does
        // nothing.
        val item = userListAdapter.getItemOrNull(position)
        item?.let {
            // The entity is put on the activity's own launch intent, which is returned as the
            // result data; parseUserResult reads it back under the same key.
            setResult(RESULT_OK, intent.putExtra("EXTRA_USER_INFO", it))
            finishAfterTransition()
        }
    }


    //封装用户列表适配器
    inner class UserListAdapter : BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(
        R.layout.item_friend_list, null
    ) {

        /**
         * The adapter shows this empty view whenever its list is empty, for example after a
         * refresh that returns no users.
         */
        init {
            this.setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.applicationContext,
                    R.mipmap.ic_empty_friend_list,
                    "暂无互关好友"
                )
            )
        }

        /**
         * Binds the avatar and nickname for each row; getViewOrNull skips a view the row layout
         * lacks instead of throwing.
         */
        override fun convert(holder: BaseViewHolder, item: UserInfoEntity) {
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.avatar)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
        }

    }

}

/*
 * Shows a paged list of guardians for the name passed to newInstance, with refresh, load-more,
 * follow toggles and opening a user's page. onRefresh resets paging, replaces the rows and turns
 * load-more on only after a full page. onLoadMore asks for the next page and appends it. Both
 * callbacks keep the shared page field in step with the server's next value. A tap on a row's
 * action view follows or unfollows through FollowModel, and a tap on the row opens the user page.
 * The adapter draws the avatar, a frame and label chosen by guardianType, the levels and a
 * multi-colored count of days until expiry.
 */
package com.talteren.bridge.fragment.follower

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.GuardianLevelView
import com.brivatix.ui.view.UserLevelView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentGuardFollowerListBinding
import com.talteren.bridge.model.FollowModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GuardListEntityArray
import config.ConfigHolder
import api.GuardApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class GuardFollowerListFragment : Fragment(), OnRefreshLoadMoreListener, OnItemChildClickListener,
    OnItemClickListener {

    private lateinit var mViewBinding: FragmentGuardFollowerListBinding

    private val adapter = GuardFollowerListAdapter()

    /**
     * Sent with every getGuardList call; stays null when newInstance got null or no arguments
     * exist.
     */
    private var argName: String? = null
    /**
     * Size asked for on each request and also the threshold that decides whether more pages exist.
     */
    private var pageSize = 20
    /**
     * Holds the server's next value from the last successful response, not a local counter, so
     * onLoadMore requests whatever the server last returned rather than page + 1.
     */
    private var page = 0

    /**
     * Lazy, so the ViewModel is first obtained on a follow or unfollow tap, scoped to this
     * fragment.
     */
    private val mFollowModel by lazy { ViewModelProvider(this).get(FollowModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argName = it.getString(ARG_NAME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentGuardFollowerListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 下拉刷新
        mViewBinding.refreshView
            .apply {
                setEnableRefresh(true)
                // Load-more starts off; onRefresh turns it on only after a full first page
                // arrives.
                setEnableLoadMore(false)
            }.setOnRefreshLoadMoreListener(this)

        // recycler
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(EVBaseNetworkClient.getInstanceLazy())
            adapter = this@GuardFollowerListFragment.adapter
        }
            .apply {
                adapter.setOnItemChildClickListener(this@GuardFollowerListFragment)
                adapter.setOnItemClickListener(this@GuardFollowerListFragment)
            }

        // Runs after setOnRefreshLoadMoreListener(this) and both adapter listeners are set, so every callback already
        // reaches this fragment.
        mViewBinding.refreshView.autoRefresh()
    }

    // loadmore
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        GuardApi.getGuardList(argName, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<GuardListEntityArray, Any>() {
                    override fun onSuccess(t: GuardListEntityArray) {
                        // The cursor moves forward before the rows are appended, even when the
                        // list is null.
                        page = t.next

                        // addData appends to the rows already shown, while onRefresh uses setList
                        // to replace them.
                        t.list?.let { adapter.addData(it) }

                        // A null list counts as 0 items. With pageSize 20, a page of 7 reaches finishLoadMoreWithNoMoreData()
                        // and a full page of 20 does not.
                        if (pageSize > (t.list?.size ?: 0)) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请稍后重试。")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        refreshLayout.finishLoadMore()
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                    }
                })
    }

    // refresh
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets the cursor so that a later load-more cannot keep a value from before this
        // refresh, even if the request fails.
        page = 0
        GuardApi.getGuardList(argName, 0, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GuardListEntityArray, Any>() {
                override fun onSuccess(t: GuardListEntityArray) {
                    page = t.next

                    // Replaces all rows, so pages appended by onLoadMore are dropped and the empty
                    // view shows when nothing comes back.
                    adapter.setList(t.list)

                    // With pageSize 20, a page of 20 turns load-more on, while 19 items or a null
                    // list turn it off.
                    mViewBinding.refreshView.setEnableLoadMore(pageSize <= (t.list?.size ?: 0))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请稍后重试。")
                }

                override fun onFinish() {
                    super.onFinish()
                    refreshLayout.finishRefresh()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    /**
     * tv_action is the only registered child view, so this runs for that view alone; a position
     * with no item is ignored, and the call follows or unfollows by the item's isFollowed value.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val guard = this.adapter.getItemOrNull(position)
        guard?.run {
            if (this.isFollowed) {
                mFollowModel.unfollow(guard.name)
            } else {
                mFollowModel.follow(guard.name)
            }
        }
    }

    /**
     * When followGuardianService is null, the safe call skips it and the tap does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val guard = this.adapter.getItemOrNull(position)
        guard?.run {
            ConfigHolder.followGuardianService?.openUserPage(activity, this.name)
        }
    }

    inner class GuardFollowerListAdapter : BaseQuickAdapter<GuardListEntityArray.GuardEntity, BaseViewHolder>(R.layout.item_guard_follower_list) {

        init {
            // The empty view is shown whenever the adapter has no rows; registering tv_action is
            // what sends its taps to onItemChildClick.
            setEmptyView(EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.drawable.ic_empty_fans_group, "暂时没有人加入粉丝团哦"))
            addChildClickViewIds(R.id.tv_action)
        }

        override fun convert(holder: BaseViewHolder, item: GuardListEntityArray.GuardEntity) {
            // avatar
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.logoUrl)
            // guard_frame
            var guardFrameResId = R.drawable.ic_guard_frame_1
            // Collects colored segments in order: the type label, if any, then the expiry phrase,
            // and finally applies them to tv_time.
            var guardAgreement = AgreementTextBuilder()
            when (item.guardianType) {
                1 -> {
                    guardFrameResId = R.drawable.ic_guard_frame_1
                    guardAgreement.add(ClickableText("默默守护").color(Color.parseColor("#888888")))
                }
                2 -> {
                    guardFrameResId = R.drawable.ic_guard_frame_2
                    guardAgreement.add(ClickableText("一生守护").color(Color.parseColor("#888888")))
                }
                3 -> {
                    guardFrameResId = R.drawable.ic_guard_frame_3
                    guardAgreement.add(ClickableText("珍爱守护").color(Color.parseColor("#888888")))
                }
            }
            holder
                .getViewOrNull<AppCompatImageView>(R.id.iv_guard_frame)
                ?.let {
                    it.setImageResource(guardFrameResId)
                }
            // nick name
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            // user_level_view
            holder.getViewOrNull<UserLevelView>(R.id.user_level_view)?.setLevel(false,
                item.level
            )
            // guardian_level_view
            holder.getViewOrNull<GuardianLevelView>(R.id.guardian_level_view)?.setLevel(
                item.guardianType,
                item.guardianLevel
            )
            // guard expire time
            // 计算天数
            val daysUntil = DateFormatter.instance.daysUntil(item.expireTime)
            guardAgreement.add(ClickableText("到期还有")
                .color(Color.parseColor("#888888")))
            // Only the day count uses the second color; every other segment shares the label
            // color.
            guardAgreement.add(
                    ClickableText(daysUntil.toString())
                        .color(Color.parseColor("#FF5382"))
                )
            guardAgreement.add(ClickableText("天").color(Color.parseColor("#888888")))
            // If tv_time is absent from the row, the built text is never applied.
            holder
                .getViewOrNull<AppCompatTextView>(R.id.tv_time)
                ?.let(guardAgreement::applyTo)
        }

    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"

        /**
         * Writes the nickname under ARG_NAME, which onCreate reads back into argName.
         */
        fun newInstance(nickname: String?) = GuardFollowerListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NAME, nickname)
            }
        }
    }

}

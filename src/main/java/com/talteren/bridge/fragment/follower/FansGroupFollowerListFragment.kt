/*
 * Shows the members of a fans group in a pull-to-refresh list with paging, a follow toggle on each
 * row and a user page opened on row tap. onCreate turns the arguments into a page size and a flag
 * for whether more pages may load. onViewCreated wires the refresh layout, list, click listeners
 * and a follow-result observer, then starts a refresh. onRefresh resets the cursor, replaces the
 * rows and stores the group name and level that every row shows; onLoadMore appends the next page
 * using the cursor saved from the previous response. Follow taps go through followModel, and its
 * results flow back into the rows.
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
import api.FansApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.NicknameTextView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentFansGroupFollowerListBinding
import com.talteren.bridge.model.FollowModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.FansGroupMember
import com.renrovia.network.bean.FansOptionsEntity
import com.garnetro.view.layout.XConstraintLayout
import config.ConfigHolder
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
class FansGroupFollowerListFragment : Fragment(), OnRefreshLoadMoreListener, OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Read from ARG_NAME and sent unchanged with every getFansOptions request; may be null.
     */
    private var name: String? = null
    /**
     * Paging cursor: set to 0 on refresh, then replaced by memberList.next after each successful
     * response, or 0 when that is absent.
     */
    private var next = 0
    /**
     * Stays -1 unless a positive ARG_MAX_COUNT is given; only values above 0 cap the list.
     */
    private var maxCount = -1
    /**
     * Overwritten in onCreate from maxCount before any request is made.
     */
    private var pageSize = 20
    /**
     * True when no positive maxCount was given; only then may load more ever be enabled.
     */
    private var noLimit = false
    private lateinit var mViewBinding: FragmentFansGroupFollowerListBinding
    /**
     * Created with the fragment; as an inner class it reads groupName and level while binding
     * rows.
     */
    private val adapter = MyFansGroupFollowerListAdapter()

    private val followModel by lazy {
        ViewModelProvider(this).get(FollowModel::class.java)
    }

    /**
     * Set from each refresh response and shown on every row, not per member.
     */
    private var groupName: String? = null
    /**
     * Group level from the last refresh; picks one level badge shared by all rows and starts at 1.
     */
    private var level = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            name = it.getString(ARG_NAME)
            maxCount = it.getInt(ARG_MAX_COUNT, -1)
        }

        // maxCount 5 gives pageSize 5 and noLimit false, so one page of 5 and no paging; maxCount
        // 0 or -1 gives pageSize 20 with paging allowed.
        if (maxCount > 0) {
            pageSize = maxCount
            noLimit = false
        } else {
            pageSize = 20
            noLimit = true
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must be set here because onViewCreated and both request callbacks read it.
        mViewBinding = FragmentFansGroupFollowerListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.refreshView.setEnableRefresh(true)
        // Load more starts off and is only turned on by a refresh that returns a full page.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshLoadMoreListener(this)

        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.instanceLazy)
            adapter = this@FansGroupFollowerListFragment.adapter
        }
        // Child clicks come only from the view ids registered in the adapter's init; item clicks
        // cover the rest of the row.
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)

        // One observer for the whole list, tied to the fragment's view. Each member whose name
        // matches userId gets isFollowed written back, and its row is rebound, so later rebinds and
        // the next tap stay consistent with the reported state.
        followModel.followResult.observe(viewLifecycleOwner, { result ->
            adapter.data.forEachIndexed { index, member ->
                if (member.name == result.userId) {
                    member.isFollowed = result.followed
                    // Adapter positions count header views, so with one header the member at data
                    // index 3 is rebound at position 4.
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
            }
        })

        // Fires the refresh listener set above, so onRefresh loads the first page without a manual
        // pull.
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the cursor first makes a refresh always request from the start, whatever pages
        // were loaded before.
        next = 0
        FansApi.getFansOptions(name, next, pageSize).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : ResponseObserver<FansOptionsEntity, Any>() {
            override fun onFinish() {
                super.onFinish()
                // Ending the refresh animation here rather than in each outcome keeps it from
                // being handled separately in the success, error and fail callbacks.
                refreshLayout.finishRefresh()
            }

            // Transport-level errors show a fixed network-error toast; the current rows are left
            // unchanged.
            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                ToastUtil2.show(
                    EVBaseNetworkClient.instanceLazy,
                    "网络异常，请稍后重试。"
                )
            }

            override fun onSuccess(t: FansOptionsEntity) {
                // Stored before setList so the rows bound by that call already see the new name
                // and level.
                groupName = t.name
                level = t.level
                next = t.memberList?.next ?: 0
                // Replaces all current rows with this first page rather than appending.
                adapter.setList(t.memberList?.list)

                // Loading more stays possible only after a full page and without a max count.
                val hasMore = pageSize <= (t.memberList?.list?.size ?: 0)
                // With pageSize 20 and noLimit true, 20 returned rows enable load more and 12
                // disable it; with a max count the flag is false regardless of size.
                mViewBinding.refreshView.setEnableLoadMore(hasMore && noLimit)
            }

            // Server-reported failures show the returned message, which may be null.
            override fun onFail(failResponse: FailResponse<Any>?) {
                ToastUtil2.show(
                    EVBaseNetworkClient.instanceLazy,
                    failResponse?.message
                )
            }
        })
    }

    /**
     * Does not reset next, so it requests the page after the last response, with the same pageSize
     * as the refresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        FansApi.getFansOptions(name, next, pageSize).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : ResponseObserver<FansOptionsEntity, Any>() {
            override fun onFinish() {
                super.onFinish()
                refreshLayout.finishLoadMore()
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                ToastUtil2.show(
                    EVBaseNetworkClient.instanceLazy,
                    "网络异常，请稍后重试。"
                )
            }

            override fun onSuccess(t: FansOptionsEntity) {
                // Advance the cursor before appending so a following load-more continues from
                // here.
                next = t.memberList?.next ?: 0
                // A null list appends nothing but the cursor above has still moved.
                t.memberList?.list?.let {
                    adapter.addData(it)
                }
                // A short page marks the end: with pageSize 20, 7 returned rows stop further
                // loading; a full page leaves it open.
                if (pageSize > (t.memberList?.list?.size ?: 0)) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onFail(failResponse: FailResponse<Any>?) {
                ToastUtil2.show(
                    EVBaseNetworkClient.instanceLazy,
                    failResponse?.message
                )
            }
        })
    }

    /**
     * Only the registered tv_action view reaches here; the toggle reads the member's current
     * isFollowed, and the row's icon changes only when followResult reports back.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // getItemOrNull returns null for a position with no member, so a stale tap does nothing.
        this.adapter.getItemOrNull(position)?.let { item ->
            if (item.isFollowed) {
                followModel.unfollow(item.name)
            } else {
                followModel.follow(item.name)
            }
        }
    }

    /**
     * Row tap logs the member name and opens its user page only when a followGuardianService is
     * configured; otherwise nothing happens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItemOrNull(position)?.let { item ->
            AppLogger.log(
                "mMyFansGroupFollowerListAdapter",
                "name = ${item.name}"
            )
            ConfigHolder.followGuardianService?.let { service ->
                service.openUserPage(
                    activity,
                    item.name
                )
            }
        }
    }

    /**
     * Binds one FansGroupMember per row from item_fans_group_follower_list, with no initial data.
     */
    inner class MyFansGroupFollowerListAdapter :
        BaseQuickAdapter<FansGroupMember, BaseViewHolder>(
            R.layout.item_fans_group_follower_list, null
        ) {
        init {
            // Shown when the list holds no members, such as after a refresh returns an empty list.
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.instanceLazy,
                    R.drawable.ic_empty_fans_group,
                    "暂时没有人加入粉丝团哦"
                )
            )
            // Routes taps on tv_action to onItemChildClick instead of the row click.
            addChildClickViewIds(R.id.tv_action)
        }

        /**
         * Every view is looked up with getViewOrNull, so a view missing from the layout is skipped
         * rather than failing the bind.
         */
        override fun convert(holder: BaseViewHolder, item: FansGroupMember) {
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.apply {
                setAvatar(item.avatar)
            }

            holder.getViewOrNull<NicknameTextView>(R.id.tv_nickname)?.apply {
                text = item.nickname
            }

            holder.getViewOrNull<XConstraintLayout>(R.id.xcl_fans_group)?.apply {
                // fansType 1, 2 and 3 each set a gradient and stroke colour; any other value sets
                // nothing on this view.
                when (item.fansType) {
                    1 -> {
                        setBackgroundColors("#FC960E,#FFCE42")
                        setStrokeColor(Color.parseColor("#FFEFA8"))
                    }

                    2 -> {
                        setBackgroundColors("#EC1E08,#FF9059")
                        setStrokeColor(Color.parseColor("#FFD1A8"))
                    }

                    3 -> {
                        setBackgroundColors("#C242FF,#F842FF")
                        setStrokeColor(Color.parseColor("#FF8BE0"))
                    }

                    else -> {}
                }
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.iv_fans_group)?.apply {
                // Icon follows the same three fansType values; other values leave the image as it
                // was.
                when (item.fansType) {
                    1 -> setImageResource(R.drawable.ic_fans_group_icon_1)
                    2 -> setImageResource(R.drawable.ic_fans_group_icon_2)
                    3 -> setImageResource(R.drawable.ic_fans_group_icon_3)
                    else -> {}
                }
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.iv_fans_group_level)?.apply {
                // Uses the group-wide level from the last refresh, so every row shows the same
                // badge; values outside 1 to 9 set no image.
                when (level) {
                    1 -> setImageResource(R.drawable.ic_fans_group_level_1)
                    2 -> setImageResource(R.drawable.ic_fans_group_level_2)
                    3 -> setImageResource(R.drawable.ic_fans_group_level_3)
                    4 -> setImageResource(R.drawable.ic_fans_group_level_4)
                    5 -> setImageResource(R.drawable.ic_fans_group_level_5)
                    6 -> setImageResource(R.drawable.ic_fans_group_level_6)
                    7 -> setImageResource(R.drawable.ic_fans_group_level_7)
                    8 -> setImageResource(R.drawable.ic_fans_group_level_8)
                    9 -> setImageResource(R.drawable.ic_fans_group_level_9)
                    else -> {}
                }
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_group_name)?.apply {
                text = groupName
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.apply {
                // Label for fansType 1 to 3; any other value yields an empty label.
                val fansTypeName = when (item.fansType) {
                    1 -> "默默粉"
                    2 -> "一生粉"
                    3 -> "珍爱粉"
                    else -> ""
                }
                text = AgreementTextBuilder().apply {
                    append(
                        ClickableText(fansTypeName).setTextColor(
                            Color.parseColor("#888888")
                        )
                    )

                    // Exactly 0 shows the expired text; any other value shows a day count from
                    // DateFormatter.toDays between two grey fragments, the number itself
                    // highlighted.
                    if (0L == item.remainingTime) {
                        append(
                            ClickableText("已到期").setTextColor(
                                Color.parseColor("#888888")
                            )
                        )
                    } else {
                        append(
                            ClickableText(
                                "到期还有"
                            )
                                .setTextColor(
                                Color.parseColor("#888888")
                            )
                        )

                        append(
                            ClickableText(
                                DateFormatter.instance.toDays(item.remainingTime)
                                    .toString()
                            ).setTextColor(
                                Color.parseColor("#FF5382")
                            )
                        )

                        append(
                            ClickableText("天").setTextColor(
                                Color.parseColor("#888888")
                            )
                        )
                    }
                }.build()

            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_exp)?.apply {
                // Shows monthly then total experience, each tagged with its period.
                text = "经验值：${item.monthExp}(月)/${item.totalExp}(总)"
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.tv_action)?.apply {
                // Reflects isFollowed, which the follow-result observer updates before rebinding
                // this row.
                if (item.isFollowed) {
                    setImageResource(R.drawable.ic_fans_group_followed)
                } else {
                    setImageResource(R.drawable.ic_fans_group_add_follow)
                }
            }
        }
    }

    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_MAX_COUNT = "ARG_MAX_COUNT"

        /**
         * maxCount defaults to -1, which onCreate treats as no cap: pages of 20 with load more
         * allowed.
         */
        fun newInstance(name: String?, maxCount: Int = -1): FansGroupFollowerListFragment {
            val fragment = FansGroupFollowerListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_MAX_COUNT, maxCount)
            bundle.putString(ARG_NAME, name)
            fragment.arguments = bundle
            return fragment
        }
    }
}

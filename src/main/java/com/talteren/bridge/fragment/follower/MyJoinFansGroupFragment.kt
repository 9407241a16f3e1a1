/*
 * Shows the fans groups the user has joined, with pull-to-refresh and paged load-more. Refresh and
 * load-more both call FansApi.getJoinedFansGroupList with a page size of 20 on the io scheduler
 * and handle the result on the main thread. The shared page field carries the server's next value
 * from one response into the following load-more request. Refresh replaces the rows and decides
 * whether load-more is allowed, while load-more appends. A row tap enters that row's room, a renew
 * tap goes to FansGroupModel, and each joinResult change starts a new refresh.
 */
package com.talteren.bridge.fragment.follower

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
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
import com.brivatix.ui.view.NicknameTextView
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentMyJoinFansGroupBinding
import com.talteren.bridge.model.FansGroupModel
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.FansGroupMember
import com.renrovia.network.bean.MemberListEntity
import com.garnetro.view.layout.XConstraintLayout
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import config.ConfigHolder
import api.FansApi
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * @description 我加入的粉丝团列表
 */
class MyJoinFansGroupFragment : Fragment(), OnRefreshLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    companion object {

        /**
         * Takes no arguments and puts nothing in a Bundle, so every instance starts out the same.
         */
        fun newInstance(): MyJoinFansGroupFragment = MyJoinFansGroupFragment()
    }

    /**
     * Set in onCreateView and read later in onViewCreated and in the refresh callback, so those
     * must run after the view is created.
     */
    private lateinit var mViewBinding: FragmentMyJoinFansGroupBinding

    /**
     * A paging cursor copied from MemberListEntity.next, not a counter this class increments;
     * refresh resets it to 0.
     */
    private var page = 0

    private val adapter = MyJoinFansGroupListAdapter()

    /**
     * Scoped to this fragment through ViewModelProvider(this), so one model serves both renewal
     * and the joinResult observer.
     */
    private val fansGroupModel: FansGroupModel by lazy {
        ViewModelProvider(this)
            .get(FansGroupModel::class.java)
    }

    /**
     * Requests the page stored by the previous response, so it depends on a refresh or earlier
     * load-more having set page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        FansApi.getJoinedFansGroupList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<MemberListEntity, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                    // Shows whatever message the failure carries; when e is null, null is passed
                    // on.
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), e?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请稍后重试。")
                }

                override fun onSuccess(t: MemberListEntity) {
                    // Stores the next cursor before rows are added, so the next load-more asks for
                    // the following page.
                    page = t.next
                    t.list?.let {
                        adapter.addData(it)
                    }
                    // A short page ends paging; for example, 20 rows leave load-more open, but 7
                    // rows or a null list (counted as 0) mark it as having no more data.
                    if (20 > (t.list?.size ?: 0)) {
                        // 加载更多完成且没有数据了
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stops the load-more indicator from onFinish rather than from onSuccess.
                    refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * Only tv_renew is registered as a child-click id in the adapter, so this runs for taps on
     * that view; getItemOrNull skips positions outside the list.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItemOrNull(position)?.apply {
            // Renewal uses the tapped row's anchor name and its current fansType.
            fansGroupModel.renewFansGroup(childFragmentManager, name, name, fansType)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset first so the request fetches the opening page.
        page = 0
        FansApi.getJoinedFansGroupList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<MemberListEntity, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), e?.message)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "网络异常，请稍后重试。")
                }

                override fun onSuccess(t: MemberListEntity) {
                    page = t.next
                    // setList replaces the rows instead of appending, so stale entries are dropped
                    // on each refresh.
                    adapter.setList(t.list)
                    // Load-more is enabled only for a full first page, e.g. 20 rows enable it and
                    // 15 rows leave it off.
                    mViewBinding.refreshView.setEnableLoadMore(20 <= (t.list?.size ?: 0))
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stops the refresh indicator from onFinish.
                    refreshLayout.finishRefresh()
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, and the binding is kept for use after the view exists.
        mViewBinding = FragmentMyJoinFansGroupBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more stays off until the first refresh returns a full page.
        mViewBinding.refreshView.setEnableLoadMore(false)
        // This fragment handles both gestures, which is what routes the autoRefresh call below
        // into onRefresh.
        mViewBinding.refreshView.setRefreshLoadMoreListener(this)

        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext, LinearLayoutManager.VERTICAL, false)
            adapter = this@MyJoinFansGroupFragment.adapter.apply {
                setOnItemClickListener(this@MyJoinFansGroupFragment)
                setOnItemChildClickListener(this@MyJoinFansGroupFragment)
            }
        }

        // Starts the first load through the refresh listener instead of calling the API directly.
        mViewBinding.refreshView.autoRefresh()

        // Tied to viewLifecycleOwner, so the observer is dropped with the view; each joinResult
        // value reloads the list from page 0.
        fansGroupModel.joinResult.observe(viewLifecycleOwner) {
            mViewBinding.refreshView.autoRefresh()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // When followGuardianService is null the safe call skips entering the room.
        this.adapter.getItemOrNull(position)?.apply {
            // 进主播直播间
            ConfigHolder.followGuardianService?.enterRoom(activity, name)
        }
    }

    /**
     * Binds FansGroupMember rows to item_my_join_fans_group_list and owns the empty view and
     * child-click ids.
     */
    inner class MyJoinFansGroupListAdapter : BaseQuickAdapter<FansGroupMember, BaseViewHolder>(layoutResId = R.layout.item_my_join_fans_group_list) {

        init {
            // Shown when the list has no rows, such as after a refresh that returns none.
            setEmptyView(EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.drawable.ic_empty_fans_group, "暂未加入粉丝团"))
            // Registers tv_renew so its taps reach onItemChildClick instead of onItemClick.
            addChildClickViewIds(R.id.tv_renew)
        }

        override fun convert(holder: BaseViewHolder, item: FansGroupMember) {
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.logoUrl)
            holder.getViewOrNull<NicknameTextView>(R.id.tv_nickname)?.text = item.nickname
            holder.getViewOrNull<XConstraintLayout>(R.id.xcl_fans_group)?.apply {
                // fansType 1, 2 and 3 each choose a gradient and stroke color; any other value
                // changes nothing here.
                when (item.fansType) {
                    1 -> {
                        this.setBackgroundColors("#FC960E,#FFCE42")
                        this.setStrokeColor(Color.parseColor("#FFEFA8"))
                    }
                    2 -> {
                        this.setBackgroundColors("#EC1E08,#FF9059")
                        this.setStrokeColor(Color.parseColor("#FFD1A8"))
                    }
                    3 -> {
                        this.setBackgroundColors("#C242FF,#F842FF")
                        this.setStrokeColor(Color.parseColor("#FF8BE0"))
                    }
                }
            }
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_fans_group)?.apply {
                when (item.fansType) {
                    1 -> this.setImageResource(R.drawable.ic_fans_group_icon_1)
                    2 -> this.setImageResource(R.drawable.ic_fans_group_icon_2)
                    3 -> this.setImageResource(R.drawable.ic_fans_group_icon_3)
                }
            }
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_fans_group_level)?.apply {
                // Levels 1 through 9 choose a level drawable; other values set no image.
                when (item.level) {
                    1 -> this.setImageResource(R.drawable.ic_fans_group_level_1)
                    2 -> this.setImageResource(R.drawable.ic_fans_group_level_2)
                    3 -> this.setImageResource(R.drawable.ic_fans_group_level_3)
                    4 -> this.setImageResource(R.drawable.ic_fans_group_level_4)
                    5 -> this.setImageResource(R.drawable.ic_fans_group_level_5)
                    6 -> this.setImageResource(R.drawable.ic_fans_group_level_6)
                    7 -> this.setImageResource(R.drawable.ic_fans_group_level_7)
                    8 -> this.setImageResource(R.drawable.ic_fans_group_level_8)
                    9 -> this.setImageResource(R.drawable.ic_fans_group_level_9)
                }
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_group_name)?.text = item.fansGroupName
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.apply {
                // An unknown fansType yields an empty name, and the expiry text below still
                // follows it.
                val fansGroupTypeName = when (item.fansType) {
                    1 -> "默默粉"
                    2 -> "一生粉"
                    3 -> "珍爱粉"
                    else -> ""
                }
                this.text = AgreementTextBuilder().apply {
                    addItem(ClickableText(text = fansGroupTypeName).withColor(color = Color.parseColor("#888888")))
                    // An expireTime of 0 shows the expired text; any other value shows the
                    // remaining days in a highlight color.
                    if (0L == item.expireTime) {
                        addItem(ClickableText(text = "已到期").withColor(color = Color.parseColor("#888888")))
                    } else {
                        addItem(ClickableText(text = "到期还有").withColor(color = Color.parseColor("#888888")))
                        addItem(ClickableText(text = DateFormatter.remainingDays(item.expireTime).toString()).withColor(color = Color.parseColor("#FF5382")))
                        addItem(ClickableText(text = "天").withColor(color = Color.parseColor("#888888")))
                    }
                }.build()
            }
            // For monthExp 30 and totalExp 500 this shows "经验值：30(月)/500(总)".
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_exp)?.text =
                "经验值：${String.format("%s(月)/%s(总)", "${item.monthExp}", "${item.totalExp}")}"
        }

    }
}

/*
 * Shows a ranking of users that can be switched between income-side (I_) and consumption-side (O_)
 * rankings over week, month, year or all time. A toolbar choice stores the matching repository
 * RankType and starts a refresh, and onRefresh fetches that ranking off the main thread and
 * delivers it on the main thread. The fetched entries are split: the first three fill the top-3
 * header view and the remainder feed the RecyclerView adapter. The refresh layout must always be
 * finished, successfully or not, so every result callback ends the refresh. Taps on the list or
 * the header open the tapped user's center page.
 */
package com.prirara.renrovia.fragment.main

import analytics.UMengTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.adapter.data.MainFollowRankListAdapter
import com.brivatix.flavor.view.RankListTop3View
import com.brivatix.ui.view.RankListToolBar
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.RankListEntity
import com.renrovia.network.bean.RankListInfo
import com.renrovia.network.repository.enums.RankType
import com.renrovia.network.repository.hibi.HibiRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentMainFollowRankListBinding
import com.prirara.renrovia.fragment.BaseFragment
import io.reactivex.disposables.Disposable
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * The fragment is its own listener for toolbar changes, header taps, list taps and
 * pull-to-refresh, so all of them are wired to this instance in onViewCreated.
 */
class MainDiscoverRankListFragment : BaseFragment(),
    RankListToolBar.OnRankTypeChangedListener,
    RankListTop3View.RankItemClickListener,
    OnItemClickListener,
    OnRefreshListener {

    /**
     * Assigned in onCreateView, so every method that touches it may only run once the view exists.
     */
    private lateinit var binding: FragmentMainFollowRankListBinding
    /**
     * Holds only the latest request, so a new refresh can cancel the one still in flight.
     */
    private var disposable: Disposable? = null
    /**
     * Holds only the entries after the top three, so its positions are offset by three from the
     * ranking.
     */
    private val adapter = MainFollowRankListAdapter()
    /**
     * Read both when the request is built and again in onSuccess to pick the income or consumption
     * list, so it is the value current when the answer arrives that decides the split.
     */
    private var rankType = RankType.I_WEEK

    /**
     * Maps the toolbar's own enum onto the repository enum one to one; any value outside the eight
     * listed falls back to I_WEEK.
     */
    override fun onRankTypeChanged(rankType: RankListToolBar.RankType) {
        this@MainDiscoverRankListFragment.rankType = when (rankType) {
            RankListToolBar.RankType.I_WEEK -> RankType.I_WEEK
            RankListToolBar.RankType.I_MONTH -> RankType.I_MONTH
            RankListToolBar.RankType.I_YEAR -> RankType.I_YEAR
            RankListToolBar.RankType.I_ALL -> RankType.I_ALL
            RankListToolBar.RankType.O_WEEK -> RankType.O_WEEK
            RankListToolBar.RankType.O_MONTH -> RankType.O_MONTH
            RankListToolBar.RankType.O_YEAR -> RankType.O_YEAR
            RankListToolBar.RankType.O_ALL -> RankType.O_ALL
            else -> RankType.I_WEEK
        }

        // While the previous ranking still loads, the header cannot open again: load the chosen one at once (the
        // earlier request is cancelled) so its answer is not shown under the new button.
        if (!binding.refreshView.autoRefresh()) {
            onRefresh(binding.refreshView)
        }
    }

    /**
     * Cancels the previous request before starting a new one, so at most one ranking load is
     * active from this method.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        disposable?.run {
            if (!this.isDisposed) {
                dispose()
            }
        }

        // Work runs on an IO thread, and the answer is observed on the main thread because the
        // callbacks update views.
        HibiRepository.getRankList(rankType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RankListInfo, Any>() {

                // The message may be null when the response is null, and that null is passed
                // straight to the toast.
                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.getMessage()
                    )
                    refreshLayout.finishRefresh(false)
                }

                // Every failure path passes false to finishRefresh, so the header closes and
                // reports the refresh as failed.
                override fun onException(e: Throwable) {
                    ToastUtil2.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "请求异常，请稍后重试。"
                    )
                    refreshLayout.finishRefresh(false)
                }

                override fun onSuccess(t: RankListInfo) {
                    val rankListEntity: RankListEntity?
                    val isI: Boolean

                    // Only the four I_ types use the income list; every other type, including the
                    // O_ ones, uses the consumption list.
                    when (rankType) {
                        RankType.I_WEEK, RankType.I_MONTH, RankType.I_YEAR, RankType.I_ALL -> {
                            rankListEntity = t.getIncome()
                            isI = true
                        }

                        else -> {
                            rankListEntity = t.getConsume()
                            isI = false
                        }
                    }

                    // A missing entity or list becomes an empty list, so the header keeps its
                    // placeholders and the adapter is cleared.
                    val rankListItemEntities = rankListEntity?.getList() ?: arrayListOf()
                    // Removing through the iterator edits the entity's own list in place, which is
                    // what leaves only rank four onward for the adapter.
                    var iterator = rankListItemEntities.iterator()
                    // Clears the previous ranking's top three first, so a short list does not
                    // leave old users in the header.
                    binding.rankListTop3View.resetPlaceholders()
                    var index = 0
                    // The first three entries go to the top-3 view, the rest stay in the list
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val user = next.getUser()
                        val name = user?.getName()
                        val resultFollowed = next.getFollowed()
                        val head = user?.getAvatar()
                        val pendant = user?.getUserPendant()

                        val userName = user?.getNickname()
                        val gender = user?.getGender()
                        val level = user?.getLevel()
                        val vipLevel = user?.getVipLevel()
                        val anchorLevel = user?.getAnchorLevel()
                        val nobleLevel = user?.getNobleLevel()
                        // A user counts as live only when their live vid is non-empty.
                        val isLive = !TextUtils.isEmpty(user?.getLive()?.vid)

                        when (index) {
                            0 -> {
                                binding.rankListTop3View.setFirstRank(
                                    userId = name,
                                    followed = resultFollowed,
                                    avatar = head,
                                    pendant = pendant,
                                    userName = userName,
                                    gender = gender,
                                    level = level,
                                    vipLevel = vipLevel,
                                    anchorLevel = anchorLevel.takeIf { isI },
                                    nobleLevel = nobleLevel,
                                    isLive = isLive
                                )
                                // For example, with five entries, indexes 0, 1 and 2 are removed
                                // here and in the next two branches, and the adapter receives the
                                // last two entries; with two entries, the third slot stays a
                                // placeholder and the adapter gets an empty list.
                                iterator.remove()
                            }

                            1 -> {
                                binding.rankListTop3View.setSecondRank(
                                    userId = name,
                                    followed = resultFollowed,
                                    avatar = head,
                                    pendant = pendant,
                                    userName = userName,
                                    gender = gender,
                                    level = level,
                                    vipLevel = vipLevel,
                                    anchorLevel = anchorLevel.takeIf { isI },
                                    nobleLevel = nobleLevel,
                                    isLive = isLive
                                )
                                iterator.remove()
                            }

                            2 -> {
                                binding.rankListTop3View.setThirdRank(
                                    userId = name,
                                    followed = resultFollowed,
                                    avatar = head,
                                    pendant = pendant,
                                    userName = userName,
                                    gender = gender,
                                    level = level,
                                    vipLevel = vipLevel,
                                    anchorLevel = anchorLevel.takeIf { isI },
                                    nobleLevel = nobleLevel,
                                    isLive = isLive
                                )
                                iterator.remove()
                            }
                        }
                        // Counts every visited entry, so after index 2 no other branch matches and
                        // later entries stay in the list.
                        index++
                    }
                    // Matches the header, where anchorLevel is passed as null for consumption
                    // rankings.
                    adapter.setAnchorLevelEnabled(isI)
                    adapter.setList(rankListItemEntities)
                    refreshLayout.finishRefresh(true)
                }

                // Also closes the refresh as failed, here before showing the toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshLayout.finishRefresh(false)
                    ToastUtil2.showToast(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "请求异常，请稍后重试！！"
                    )
                }

                // The handle is stored for cancellation on the next refresh and added to the base
                // fragment's composite.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                    getCompositeDisposable().add(d)
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainFollowRankListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Turns off load-more, so pull-to-refresh is the only way the list loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        UMengTracker.onEvent(UMengEvent.UMENG_leaderboard)
        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setEnableAutoLoadMore(false)
        binding.viewToolBar.setOnRankTypeChangedListener(this)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(EVBaseNetworkClient.getInstanceLazy()))

        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(this)

        // The top-3 view shows this drawable where no avatar is available.
        binding.rankListTop3View.setDefaultAvatar(R.drawable.ic_avatar_placeholder)
        binding.rankListTop3View.setOnRankListItemClickListener(this)
    }

    /**
     * Looks up the item in this fragment's own adapter; position 0 here is the fourth entry of the
     * ranking.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val username = this.adapter.getItem(position).getUser()
            ?.getName()
        openUserCenter(username)
    }

    private fun openUserCenter(username: String?) {
        UserCenterActivity.start(activity, username)
    }

    /**
     * Header taps already supply the user's name, so they go straight to the user center.
     */
    override fun onItemClick(userId: String?) {
        openUserCenter(userId)
    }

    companion object {

        fun newInstance() = MainDiscoverRankListFragment()
    }
}

/*
 * Shows a ranking list from RankRepository: the toolbar picks one of eight rank types, which
 * starts a pull-to-refresh that loads the list. The first three entries go into a podium view and
 * the rest go to a RecyclerView adapter. Tapping a podium slot or a list row opens
 * UserCenterActivity. The rankType and disposable fields link the toolbar callback to the request,
 * so a type must be chosen before a refresh can load anything, and each refresh cancels the one
 * still running.
 */
package com.valvivio.flavor.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvivio.video.utils.ToastUtils
import app.network.BaseDataObserver
import app.repository.RankRepository
import com.prirara.renrovia.R.id
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renrovia.network.bean.RankListInfo
import com.renrovia.network.bean.RankListItemEntity
import com.renrovia.network.repository.enums.RankType
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.RankListToolBar
import com.brivatix.ui.view.RefreshView
import com.prirara.renrovia.R
import com.brivatix.flavor.adapter.data.MainFollowRankListAdapter
import com.brivatix.flavor.view.RankListTop3View
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.valvivio.video.app.YZBApplication
import io.reactivex.disposables.Disposable
import java.util.ArrayList

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * Acts as its own listener for the toolbar, the podium, the list rows and the refresh view, and
 * registers itself with each in onViewCreated.
 */
class MainFollowRankListFragment :
    BaseFragment(),
    RankListToolBar.OnRankTypeChangedListener,
    RankListTop3View.RankItemClickListener,
    OnItemClickListener,
    OnRefreshListener {


    /**
     * Stays null until the toolbar reports a selection, and onRefresh refuses to load while it is
     * null.
     */
    private var rankType: RankType? = null
    /**
     * Holds the subscription of the latest request so the next refresh can cancel it if it has not
     * finished.
     */
    private var disposable: Disposable? = null
    /**
     * Only ever receives entries ranked fourth and below, because handleData removes the top three
     * before calling setList.
     */
    private val adapter = MainFollowRankListAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_follow_rank_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RefreshView>(R.id.refresh_view)?.setEnableAutoLoadMore(true)
        // Load-more is switched off, so each rank type is shown from a single request started by
        // pull-down refresh.
        requireView().findViewById<RefreshView>(R.id.refresh_view)?.setEnableLoadMore(false)
        requireView().findViewById<RefreshView>(R.id.refresh_view)?.setOnRefreshListener(this)
        requireView().findViewById<RefreshView>(R.id.refresh_view)?.setEnableOverScrollDrag(false)
        requireView().findViewById<RankListToolBar>(R.id.view_tool_bar)?.setOnRankTypeChangedListener(this)

        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.setHasFixedSize(true)
        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.setLayoutManager(
            LinearLayoutManager(
                YZBApplication.getApp()
            )
        )
        requireView().findViewById<GlideRecyclerView>(R.id.recycler_view)?.setAdapter(adapter)

        adapter.setOnItemClickListener(this)
        requireView().findViewById<RankListTop3View>(R.id.rank_list_top_3)
            ?.setDefaultAvatar(R.mipmap.bg_default_avatar)
        requireView().findViewById<RankListTop3View>(R.id.rank_list_top_3)
            ?.setOnRankListItemClickListener(this)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With no type selected there is nothing to request, so the refresh is closed as failed to
        // stop the spinner.
        if (rankType == null) {
            refreshLayout.finishRefresh(false)
            return
        }
        // Cancelling the unfinished request stops a slow response for an earlier type from
        // overwriting the list for the newly chosen type.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        RankRepository
            .getRankList(YZBApplication.getApp(), rankType!!)
            .subscribe(object :
                BaseDataObserver<RankListInfo, Any>(YZBApplication.getApp()) {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshLayout.finishRefresh(false)
                    ToastUtils.show(YZBApplication.getApp(), "")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is stored in the field so the next refresh can cancel it,
                    // and it is also added to disposables.
                    disposable = d
                    disposables.add(d)
                }

                override fun handleData(t: RankListInfo) {
                    val list: ArrayList<RankListItemEntity> =
                        (when (rankType) {
                            RankType.I_ALL,
                            RankType.I_YEAR,
                            RankType.I_MONTH,
                            RankType.I_WEEK -> t.getIncome()
                            else -> t.getConsume()
                        })?.getList() ?: arrayListOf()

                    val iterator = list.iterator()

                    // Clearing the podium first stops slots from an earlier, longer list from
                    // staying visible when the new list has fewer than three entries.
                    this@MainFollowRankListFragment.view?.findViewById<RankListTop3View>(R.id.rank_list_top_3)?.resetPlaceholders()

                    //top3
                    var count = 0
                    // Walks the whole list with an explicit iterator so entries can be removed
                    // during the walk. Positions 0, 1 and 2 fill the podium and are removed. For
                    // example, 10 entries give 3 podium slots and 7 adapter rows, while 2 entries
                    // fill two slots, leave the third as a placeholder and give the adapter an
                    // empty list.
                    while (iterator.hasNext()) {
                        val entity = iterator.next()
                        val user = entity.getUser()
                        val userName = user?.getName()
                        val userFollowed = entity.getFollowed()
                        val userAvatar = user?.getAvatar()
                        val userNickName = user?.getNickname()
                        val gender = user?.getGender()
                        val level = user?.getLevel()
                        val vipLevel = user?.getVipLevel()
                        val anchorLevel = user?.getAnchorLevel()
                        val nobleLevel = user?.getNobleLevel()
                        // Counts as live only when the user, their live object and a non-empty vid
                        // are all present.
                        val live = (user != null && user.getLive() != null && !TextUtils.isEmpty(user.getLive()?.vid))
                        when (count) {
                            0 -> {
                                this@MainFollowRankListFragment.view?.findViewById<RankListTop3View>(R.id.rank_list_top_3)
                                    ?.setFirstRank(
                                        userName, userFollowed, userAvatar, user?.getUserPendant(), userNickName, gender
                                        , level, vipLevel, anchorLevel, nobleLevel, live
                                    )
                                iterator.remove()
                            }
                            1 -> {
                                this@MainFollowRankListFragment.view?.findViewById<RankListTop3View>(R.id.rank_list_top_3)
                                    ?.setSecondRank(
                                        userName, userFollowed, userAvatar, user?.getUserPendant(), userNickName, gender
                                        , level, vipLevel, anchorLevel, nobleLevel, live
                                    )
                                iterator.remove()
                            }
                            2 -> {
                                this@MainFollowRankListFragment.view?.findViewById<RankListTop3View>(R.id.rank_list_top_3)
                                    ?.setThirdRank(
                                        userName, userFollowed, userAvatar, user?.getUserPendant(), userNickName, gender
                                        , level, vipLevel, anchorLevel, nobleLevel, live
                                    )
                                iterator.remove()
                            }
                        }
                        // Counts every entry, so entries after the third match no branch and stay
                        // in the list.
                        count++
                    }

                    // By this point the list no longer holds the podium entries.
                    adapter.setList(list)
                    refreshLayout.finishRefresh(true)
                }

                override fun handleFail(response: FailResponse<Any>?) {
                    // Shows the message from the fail response. Like every other failure path, it
                    // ends the refresh with false so the spinner stops.
                    ToastUtils.show(YZBApplication.getApp(), response?.getMessage())
                    refreshLayout.finishRefresh(false)
                }

                override fun handleException(e: Throwable) {
                    ToastUtils.show(YZBApplication.getApp(), "")
                    refreshLayout.finishRefresh(false)
                }
            })
    }

    override fun onRankTypeChanged(selectedType: RankListToolBar.RankType) {
        // Maps each toolbar value to the repository enum with the same name, and falls back to
        // I_WEEK for anything else.
        rankType = when (selectedType) {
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
        // autoRefresh runs the refresh, which calls onRefresh with the new rankType, so changing
        // the type reloads the list.
        view?.findViewById<RefreshView>(R.id.refresh_view)?.autoRefresh()
    }

    private fun openUserCenter(userId: String?) {
    // The user id goes to UserCenterActivity under the "EXTRA_NAME" key, and may be null.
    startActivity(
    Intent(activity, UserCenterActivity::class.java).putExtra(
        "EXTRA_NAME",
        userId
    )
    )
    }

    /**
     * Called by the podium view with the id of the tapped slot.
     */
    override fun onItemClick(userId: String?) {
        openUserCenter(userId)
}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's list, which excludes the top three, and a missing
        // item is ignored. The user's getName value is passed as the id, the same field given to
        // the podium slots.
        this.adapter.getItem(position)?.let {
            openUserCenter(it.getUser()?.getName())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         * Creates a fragment without arguments. Its state comes only from toolbar selections after
         * the view exists.
         */
        fun newInstance() =
            MainFollowRankListFragment()
    }
}

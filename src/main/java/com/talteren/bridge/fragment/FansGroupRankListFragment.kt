/*
 * Shows a paged fan group ranking for one rank type. The argument picks the type, and
 * onViewCreated configures the refresh layout and list before starting an automatic refresh.
 * onRefresh loads the first page and replaces the adapter data, while onLoadMore appends the pages
 * after it. The page field carries the server-provided cursor between those two calls, and any
 * page with fewer than 20 rows ends paging. The inner adapter draws each row with a medal for the
 * top three ranks and a number below that, plus a level badge.
 */
package com.talteren.bridge.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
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
import com.talteren.bridge.databinding.FragmentFansGroupRankListBinding
import com.renrovia.common.util.show
import com.renrovia.network.bean.FansRankEntity
import com.renrovia.network.bean.FansRankEntityArray
import com.renrovia.network.repository.enums.FansGroupRankType
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import api.FansApi
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 粉丝团榜单列表页面
 */
class FansGroupRankListFragment : Fragment(), OnRefreshLoadMoreListener {

    companion object {

        fun newInstance(fansGroupRankType: FansGroupRankType): FansGroupRankListFragment {
            return FansGroupRankListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_FANS_GROUP_RANK_TYPE", fansGroupRankType)
                }
            }
        }
    }

    private lateinit var mViewBinding: FragmentFansGroupRankListBinding

    /**
     * Created once per fragment instance and attached again to each new recycler view in
     * onViewCreated, so loaded rows survive view recreation.
     */
    private val rankListAdapter = FansGroupRankListAdapter()

    /**
     * 榜单类型
     */
    private var rankType: FansGroupRankType = FansGroupRankType.MONTH

    /**
     * 页数
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist they must carry the type, because a missing entry makes the
            // cast to a non-null type throw. Without arguments, rankType stays MONTH.
            rankType = it.getSerializable("ARG_FANS_GROUP_RANK_TYPE") as FansGroupRankType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentFansGroupRankListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more starts off and is switched on only after a refresh returns a full page.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.refreshView.setOnRefreshLoadMoreListener(this)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.getApplicationContext())
            adapter = rankListAdapter
        }
        // Triggers onRefresh through the listener set above, so the first page loads without a
        // user pull.
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets the cursor so a pull always restarts from the top; the response's next then
        // replaces it.
        page = 0

        FansApi
            .getFansRank(rankType, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<FansRankEntityArray, Any>() {
                override fun onSuccess(t: FansRankEntityArray) {
                    // The server's next value becomes the page that the following onLoadMore
                    // sends.
                    page = t.next
                    rankListAdapter.setNewData(t.list)
                    // A full page suggests more data: 20 rows enables load-more, while 13 rows or
                    // a null list (counted as 0) disables it.
                    mViewBinding.refreshView.setEnableLoadMore((t.list?.size ?: 0) >= 20)
                    refreshLayout.finishRefresh()
                }

                // Failure and error leave page and the shown rows unchanged and only end the
                // refresh animation, so the user can pull again.
                override fun onFailure(response: FailResponse<Any>?) {
                    EVBaseNetworkClient.getApplicationContext().show(response?.message)
                    refreshLayout.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    EVBaseNetworkClient.getApplicationContext().show("网络异常，请稍后重试。")
                    refreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Sends the cursor stored by the last successful response. Because page changes only on
     * success, a failed load-more asks for the same page on the next attempt.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        FansApi
            .getFansRank(rankType, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<FansRankEntityArray, Any>() {
                override fun onSuccess(t: FansRankEntityArray) {
                    page = t.next
                    t.list?.let {
                        rankListAdapter.addData(it)
                    }
                    // A short page marks the end: for example, 7 rows are appended and the layout
                    // switches to its no-more-data state; 20 rows end the load normally and keep
                    // paging open.
                    if ((t.list?.size ?: 0) < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    EVBaseNetworkClient.getApplicationContext().show(response?.message)
                    // Existing rows and the cursor are kept, so nothing is lost or skipped after a
                    // failed load.
                    refreshLayout.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    EVBaseNetworkClient.getApplicationContext().show("网络异常，请稍后重试。")
                    refreshLayout.finishLoadMore()
                }
            })
    }

    /**
     * Starts with no data; rows arrive only through setNewData on refresh and addData on
     * load-more.
     */
    inner class FansGroupRankListAdapter :
        BaseQuickAdapter<FansRankEntity, BaseViewHolder>(R.layout.item_fans_group_rank_list, null) {

        init {
            // Shown while the adapter holds no rows, for example after a refresh that returns an
            // empty or null list.
            setEmptyView(EmptyView(EVBaseNetworkClient.getApplicationContext(), R.drawable.ic_empty_default, "暂无数据"))
        }

        override fun convert(holder: BaseViewHolder, item: FansRankEntity) {
            // Ranks are 1-based: the row at layout position 0 is rank 1, and the row at position 3
            // shows the text "4".
            val position = holder.layoutPosition + 1

            when (position) {
                // Each branch sets both views because holders are recycled; a holder reused from a
                // top-three row must hide its medal and show its number, and the reverse.
                1, 2, 3 -> {
                    holder.getViewOrNull<AppCompatTextView>(R.id.tv_rank_index)?.visibility = View.GONE
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_rank_index)?.apply {
                        visibility = View.VISIBLE
                        when (position) {
                            1 -> setImageResource(R.drawable.ic_fans_group_rank_list_1)
                            2 -> setImageResource(R.drawable.ic_fans_group_rank_list_2)
                            3 -> setImageResource(R.drawable.ic_fans_group_rank_list_3)
                        }
                    }
                }
                else -> {
                    holder.getViewOrNull<AppCompatTextView>(R.id.tv_rank_index)?.apply {
                        visibility = View.VISIBLE
                        text = position.toString()
                    }
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_rank_index)
                        ?.visibility = View.GONE
                }
            }

            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.logoUrl)
            holder.getViewOrNull<NicknameTextView>(R.id.tv_nickname)?.text = item.nickName
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_fans_group_level)
                ?.let {
                    // Levels 1 to 9 each map to a badge; any other value sets no image here and
                    // leaves whatever the view already shows.
                    when (item.level) {
                        1 -> it.setImageResource(R.drawable.ic_fans_group_level_1)
                        2 -> it.setImageResource(R.drawable.ic_fans_group_level_2)
                        3 -> it.setImageResource(R.drawable.ic_fans_group_level_3)
                        4 -> it.setImageResource(R.drawable.ic_fans_group_level_4)
                        5 -> it.setImageResource(R.drawable.ic_fans_group_level_5)
                        6 -> it.setImageResource(R.drawable.ic_fans_group_level_6)
                        7 -> it.setImageResource(R.drawable.ic_fans_group_level_7)
                        8 -> it.setImageResource(R.drawable.ic_fans_group_level_8)
                        9 -> it.setImageResource(R.drawable.ic_fans_group_level_9)
                    }
                }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_group_name)?.text = item.groupName
            // The experience value is shown as plain decimal text.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_exp)?.text = item.exp.toString()
        }
    }
}

/*
 * Shows a live room's viewer list: watchers fetched from the server, topped up with watchers
 * passed in through the fragment arguments. newInstance packs the anchor id, room id and passed
 * list into arguments, and onCreate unpacks them before the view is built. onLoadMore requests the
 * room's watchers and, on success, replaces the adapter contents with them. Its onFinish then
 * appends passed-in watchers whose names are new and differ from anchorId, using seenNames, which
 * both callbacks share. Appending stops at 50 distinct names, and a notice header is added once.
 */
package com.talteren.bridge.fragment

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.databinding.FragmentContributionListBinding
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.repository.enums.RankContributorType
import com.renrovia.network.repository.hibi.HibiRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LiveStudioWatcherListFragment : ContributionListBaseFragment(), OnLoadMoreListener {
    companion object {
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_VID = "ARG_VID"
        private const val ARG_WATCHER_LIST = "ARG_WATCHER_LIST"

        fun newInstance(
            anchorId: String?,
            roomId: String?,
            watcherList: ArrayList<ContributorBean.ContributorListBean>?
        ): LiveStudioWatcherListFragment =
            LiveStudioWatcherListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, anchorId)
                    putString(ARG_VID, roomId)
                    // ArrayList is Serializable, so the list fits in the Bundle and onCreate reads
                    // it back with a safe cast; a null list is stored as null.
                    putSerializable(ARG_WATCHER_LIST, watcherList)
                }
            }
    }

    private var watcherList: ArrayList<ContributorBean.ContributorListBean>? = null

    /**
     * Names already in the adapter, used to skip duplicate watchers and to enforce the 50-name
     * cap.
     */
    private val seenNames = ArrayList<String>()

    /**
     * Holds the first notice header that was added, so repeated loads do not stack more headers.
     */
    private var noticeHeaderView: View? = null

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        HibiRepository.getRoomWatchers(
            anchorId,
            roomId,
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<ContributorBean, Any>() {

            override fun onSuccess(t: ContributorBean) {
                // Reset on every response so that deduplication reflects only the latest server
                // list, not earlier loads.
                seenNames.clear()
                val listItems = t.users?.list
                listItems?.forEach {
                    it.user?.name?.let { name ->
                        seenNames.add(name)
                    }
                }
                updateRankInfo(t)
                // setList replaces everything shown, which is why names are re-collected just
                // above.
                adapter.setList(listItems)
            }

            override fun onFinish() {
                super.onFinish()
                // Ends the refresh animation that autoRefresh in onViewCreated started.
                refreshLayout.finishRefresh()

                LogUtil.log("mWatcherListtester","mWatcherList?.size = ${watcherList?.size}")
                // 遍历传入的观众列表
                watcherList?.forEachIndexed {index,item ->
                    // 从 user 中提取 name
                    item.user?.let { user ->
                        user.name?.let { name ->

                            // 检查是否允许添加该项
                            val shouldAdd = !seenNames.contains(name) && this@LiveStudioWatcherListFragment.anchorId != name
                            // Items with a null user or name are never added. Example: the server
                            // returns 48 names, and the passed list is A (new), B (equal to
                            // anchorId), C (new). A makes 49, B is skipped, C makes 50, then the
                            // header is added and the loop stops.
                            if (shouldAdd) {
                                // -- 可以加入 --

                                // a. 记录 name，防止后续重复加入
                                seenNames.add(name)

                                // b. 将符合条件的数据添加到列表中
                                adapter.addData(item)
                            }
                        }
                    }

                    // 达到 50 人后加上提示并停止添加
                    if (seenNames.count() >= 50) {
                        val productHeaderView = AppCompatTextView(EVBaseNetworkClient.getApplicationContext()).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EVBaseNetworkClient.getApplicationContext(),40))
                            text = "只显示当前在线的前50名用户"
                            gravity = android.view.Gravity.CENTER
                            this.setTextSize(12f)
                            setTextColor(Color.parseColor("#8B8B8B"))
                        }

                        if (noticeHeaderView == null) {
                            noticeHeaderView = productHeaderView
                            adapter.addHeaderView(productHeaderView, 0)
                        }
                        // Returns from onFinish itself, not just from the lambda, which ends the
                        // whole loop.
                        return
                    }
                }
            }

            override fun onFail(response: FailResponse<Any>?) {
            }

            override fun onException(e: Throwable) {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            anchorId = getString(ARG_NAME)
            roomId = getString(ARG_VID)
            @Suppress("UNCHECKED_CAST")
            watcherList =
                getSerializable(ARG_WATCHER_LIST) as? ArrayList<ContributorBean.ContributorListBean>
        }
        // Marks this list as room watchers for the base class's rank handling.
        rankType = RankContributorType.ROOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentContributionListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.apply {
            refreshView.setEnableRefresh(true)
            // Load-more paging is switched off, although this fragment is still registered as the
            // load-more listener.
            refreshView.setEnableLoadMore(false)
            refreshView.setLoadMoreListener(this@LiveStudioWatcherListFragment)

            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(EVBaseNetworkClient.getApplicationContext())
                adapter = this@LiveStudioWatcherListFragment.adapter
            }
        }

        adapter.setOnItemClickListener(this)

        // Starts a refresh as soon as the view is ready.
        mViewBinding.refreshView.autoRefresh()
    }
}

/*
 * Shows a contributor ranking for one anchor and rank type in a pull-to-refresh list. The
 * companion factories pack name, optional room id, rank type and row count into arguments, and
 * onCreate unpacks them into fields shared with the base class. onViewCreated wires the refresh
 * layout and recycler view, then starts a refresh. onRefresh fetches one page and uses the result
 * to fill the adapter and the rank info. Load-more stays off, so only that single page of pageSize
 * rows is shown.
 */
package com.talteren.bridge.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.databinding.FragmentContributionListBinding
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.repository.enums.RankContributorType
import api.ContributionApi
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ContributionListFragment : ContributionListBaseFragment(), OnRefreshListener {

    /**
     * Rows requested per refresh; replaced by the ARG_COUNT argument, which falls back to 20 when
     * the key is absent.
     */
    private var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            anchorId = it.getString("ARG_NAME")
            // ARG_VID is only written by newInstanceWithVid, so a fragment built with newInstance
            // gets a null roomId here.
            roomId = it.getString("ARG_VID")
            // The as? cast gives null for a missing or wrong-typed entry; rankType then keeps the
            // value the base class already holds.
            val value = it.getSerializable("ARG_TYPE") as? RankContributorType
            if (value != null) {
                rankType = value
            }
            pageSize = it.getInt("ARG_COUNT", 20)
        }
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
        with(mViewBinding.refreshView) {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(this@ContributionListFragment)
        }
        with(mViewBinding.recyclerView) {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(EVBaseNetworkClient.getApplicationContext())
            adapter = this@ContributionListFragment.adapter
        }
        // autoRefresh ends up calling onRefresh through the listener registered above, so the list
        // loads without a user pull; it must come after setOnRefreshListener.
        mViewBinding.refreshView.autoRefresh();
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Network work runs on the IO scheduler and callbacks on the main thread, so the adapter
        // and refresh layout are only touched on the UI thread.
        ContributionApi.fetchContributors(anchorId, rankType, 0, pageSize, 0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributorBean, Any>() {
                override fun onComplete() {
                    super.onComplete()
                    // Ends the refresh animation on normal completion; onError ends it with false
                    // to mark the refresh as failed.
                    refreshLayout.finishRefresh()
                }

                override fun onSuccess(t: ContributorBean) {
                    updateRankInfo(t)
                    // setNewData replaces the whole list instead of appending, which matches
                    // fetching a single page each time.
                    adapter.setNewData(t.users?.list)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    refreshLayout.finishRefresh(false)
                }

            })
    }

    companion object {

        fun newInstance(
            name: String?,
            rankContributorType: RankContributorType,
            count: Int
        ): ContributionListFragment {
            val fragment = ContributionListFragment()
            val args = Bundle()
            args.putString("ARG_NAME", name)
            args.putSerializable("ARG_TYPE", rankContributorType)
            args.putInt("ARG_COUNT", count)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as newInstance, but also stores the room id under ARG_VID.
         */
        fun newInstanceWithVid(
            name: String?,
            vid: String?,
            rankContributorType: RankContributorType,
            count: Int
        ): ContributionListFragment {
            val fragment = ContributionListFragment()
            val args = Bundle()
            args.putString("ARG_NAME", name)
            args.putString("ARG_VID", vid)
            args.putSerializable("ARG_TYPE", rankContributorType)
            args.putInt("ARG_COUNT", count)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a refreshable list of rule entries, loading guardian rules or fans-group rules depending
 * on the Type given to newInstance. onCreate reads that type from the arguments. onViewCreated
 * sets up the refresh layout and a vertical RecyclerView, then calls autoRefresh(), which leads to
 * onRefresh. onRefresh picks the request by type, runs it on the io scheduler and handles the
 * result on the main thread, where a success replaces the adapter's rows and onFinish closes the
 * refresh. The adapter shows each entry's title and its description lines joined with newlines.
 */
package com.talteren.bridge.fragment.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.FragmentFollowersInstructionsBinding
import com.renrovia.network.bean.RulesContentEntity
import com.renrovia.network.bean.RulesContentItemEntity
import api.FansApi
import api.GuardRulesApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class FollowersInstructionsFragment : Fragment(), OnRefreshListener {

    private lateinit var mViewBinding: FragmentFollowersInstructionsBinding
    /**
     * Stays null until onCreate reads it; in onRefresh any value other than GUARDIAN, null
     * included, loads the fans-group rules.
     */
    private var followerType: Type? = null
    /**
     * Created with the fragment rather than the view, so the same adapter and its rows are
     * attached again to each new RecyclerView in onViewCreated.
     */
    private val adapter = FollowersInstructionsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the enum that newInstance stored; an enum class is Serializable, so it round-trips
        // through the Bundle.
        followerType = arguments?.getSerializable(ARG_TYPE) as Type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentFollowersInstructionsBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.refreshView
            .apply {
                setEnableRefresh(true)
                // All rules arrive in one response, so only pull-to-refresh is turned on.
                setEnableLoadMore(false)
            }

        // recycler
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                context.applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@FollowersInstructionsFragment.adapter
        }

        // The listener is registered before autoRefresh() so this fragment is already in place when
        // onRefresh runs.
        mViewBinding.refreshView.setOnRefreshListener(this)
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Both branches yield the same observable type, so the scheduler and subscriber chain
        // below serves either request.
        if (Type.GUARDIAN == followerType) {

            GuardRulesApi.getGuardRules()

        } else {

            FansApi.getRulesContent()

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RulesContentEntity, Any>() {
                override fun onSuccess(t: RulesContentEntity) {
                    // setList replaces every row, so repeated refreshes do not stack copies of the
                    // rules.
                    adapter.setList(t.content)
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onFinish() {
                    super.onFinish()
                    // Ends the refresh started by autoRefresh() or by a pull gesture.
                    refreshLayout.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    inner class FollowersInstructionsListAdapter : BaseQuickAdapter<RulesContentItemEntity, BaseViewHolder>(R.layout.item_followers_instructions_list) {

        override fun convert(holder: BaseViewHolder, item: RulesContentItemEntity) {
            // title
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_title).run {
                this?.text = item.title
            }

            // desc
            val sb = StringBuilder()
            item.desc?.forEach {
                sb.append(it)
                sb.append("\n")
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_desc).run {
                this?.text = sb
            }
        }

    }

    enum class Type {
        GUARDIAN,
        FANS_GROUP
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"

        // 展示守护规则 / 粉丝团规则
        fun newInstance(type: Type) = FollowersInstructionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
            }
        }
    }

}

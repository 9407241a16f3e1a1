/*
 * Shows the list of room managers in a pull-to-refresh list and lets the user remove one after
 * confirming in a dialog. onViewCreated wires the refresh layout and recycler view to this
 * fragment, then starts a load. ManagerApi requests run on the io scheduler and their results
 * arrive on the main thread, where they update the adapter. Both a full load and a successful
 * removal report the current manager count through the optional count listener.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import api.ManagerApi
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.FragmentManagerListBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.NicknameTextView
import com.brivatix.ui.view.UserLabelsView
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GuardListEntityArray
import com.renrovia.network.bean.GuardManager
import com.renrovia.network.bean.GuardListEntityArray.GuardEntity
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
//房管
class ManagerListFragment : Fragment(), OnLoadMoreListener, OnItemChildClickListener {
    private val adapter: ManagerListAdapter = ManagerListAdapter()
    private lateinit var viewBinding: FragmentManagerListBinding
    /**
     * Stays null until setCountListener is called; counts produced before that are dropped and
     * never replayed, so a caller that wants the first count must register before the first load
     * completes.
     */
    private var countListener: ((Int) -> Unit)? = null

    companion object {
        fun newInstance(): ManagerListFragment {
            return ManagerListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentManagerListBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-down refresh is the only user gesture enabled. Load-more is off, so onLoadMore
        // always reloads the whole list with setList instead of appending a page.
        viewBinding.refreshView.setEnableRefresh(true)
        viewBinding.refreshView.setEnableLoadMore(false)
        viewBinding.refreshView.setLoadListener(this)
        viewBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = this@ManagerListFragment.adapter
            this@ManagerListFragment.adapter.setOnItemChildClickListener(this@ManagerListFragment)
        }
        // Starts the first load through a refresh (RefreshView hands it to onLoadMore) when the view is shown.
        viewBinding.refreshView.autoRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each call fetches the full manager list; there is no paging state or cursor kept between
        // calls.
        ManagerApi.getManagerList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GuardManager, Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "获取管理员列表异常，请稍后重试。")
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onSuccess(t: GuardManager) {
                    // A null managers field counts as 0, so the outside count shows zero rather
                    // than staying at a stale value.
                    countListener?.invoke(t.managers?.size ?: 0)
                    adapter.setList(t.managers)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stops the refresh animation once the request finishes. It is finishRefresh
                    // rather than finishLoadMore because the load was started as a refresh.
                    refreshLayout.finishRefresh()
                }
            })
    }

    //设置管理员数量:给外面监听数量变化
    fun setCountListener(listener: (Int) -> Unit){
        countListener = listener
    }

    //点击条目事件
    override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position can be stale if the list changed after the tap; an out-of-range position
        // makes the click do nothing instead of throwing.
        val item = adapter.getItemOrNull(position) ?: return
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("删除管理员")
            .setMessage("确定将${item.nickname}移除管理员？")
            .setFirstButton("取消"){
                it.dismiss()
            }
            .setSecondButton("确定"){
                it.dismiss()
                // The removal request is keyed by item.name, while nickname is only shown in the
                // dialog text. The captured item, not the position, is used afterwards, so a list
                // reload in between does not change which entry is removed.
                ManagerApi.removeManager(item.name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :ResponseObserver<Any,Any>(){
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "移除管理员异常，请稍后重试。")
                        }

                        override fun onSuccess(t: Any) {
                            // Removes the tapped item wherever it now sits in the list, then
                            // reports the remaining size so the outside count matches the list.
                            adapter.remove(item)
                            // The count is taken after removal; for example, with 3 managers,
                            // removing one reports 2.
                            countListener?.invoke(adapter.data.size)
                        }

                        override fun onFail(response: FailResponse<Any>?) {
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                        }

                    })
            }.build().show()
    }

    /**
     * Binds GuardEntity rows to item_manager_list and handles only delete-button taps; other row
     * taps are not handled.
     */
    inner class ManagerListAdapter :
        BaseQuickAdapter<GuardListEntityArray.GuardEntity, BaseViewHolder>(R.layout.item_manager_list) {
        init {

            // Shown by the adapter when its data is empty, including after the last manager is
            // removed.
            setEmptyView(
                EmptyView(
                    EVBaseNetworkClient.getInstanceLazy(),
                    R.drawable.ic_empty_default,
                    "暂无数据"
                )
            )
            // Registers btn_delete so that taps on it reach onItemChildClick with the row
            // position.
            addChildClickViewIds(R.id.btn_delete)
        }

        /**
         * getViewOrNull makes a row layout without one of these views skip that binding instead of
         * crashing.
         */
        override fun convert(holder: BaseViewHolder, item: GuardEntity) {
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.logoUrl)
            holder.getViewOrNull<NicknameTextView>(R.id.tv_nickname)?.setText(item.nickname)
            holder.getViewOrNull<UserLabelsView>(R.id.user_labels_view)?.apply {
                bindAgeInfo(item.gender)
                setUserLevel(item.level.toString())
            }
        }
    }
}

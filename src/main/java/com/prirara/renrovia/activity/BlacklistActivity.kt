/*
 * Shows the user's blacklist in a pull-to-refresh list and lets each entry be removed after a
 * confirmation dialog. onCreate wires the refresh view and RecyclerView to this activity as
 * listener, then starts a refresh, which runs onRefresh to fetch the list on the IO scheduler and
 * hand it to the adapter on the main thread. A tap on an entry's remove button opens a dialog;
 * confirming calls removeFromBlacklist, which drops the entry only when the server reports
 * success. Both network paths end by re-evaluating the tips view from the adapter's current data.
 */
package com.prirara.renrovia.activity

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.AvatarView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.UserLabelsView
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserFollowerRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityBlacklistBinding
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import screen.ScreenAdapter
import analytics.UMengTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class BlacklistActivity : XBaseActivity(), OnRefreshLoadMoreListener, OnItemChildClickListener {

    companion object {
        /**
         * With a null activity the safe call makes this do nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, BlacklistActivity::class.java))
        }
    }

    private lateinit var mViewBinding: ActivityBlacklistBinding
    /**
     * Built with the activity, so the adapter's init has already set its empty view and child
     * click ids before onCreate attaches it.
     */
    private val adapter = BlacklistAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        UMengTracker.instance.onEvent(UMengEvent.blocklist)
        mViewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        with(mViewBinding.refreshView) {
            setEnableRefresh(true)
            // Load-more is off, so onLoadMore is never needed; the whole list arrives in one
            // request.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(this@BlacklistActivity)
        }
        with(mViewBinding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = this@BlacklistActivity.adapter
            this@BlacklistActivity.adapter.setOnItemChildClickListener(this@BlacklistActivity)
        }
        // The listener set above must already be in place so this first automatic refresh reaches
        // onRefresh.
        mViewBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        UserFollowerRepository.instance.getBlacklist()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<UserInfoEntity>, Any>() {
                override fun onSuccess(t: ArrayList<UserInfoEntity>) {
                    // setList replaces the data, so repeated refreshes don't append duplicates.
                    adapter.setList(t)
                    refreshEmptyView()
                }

                override fun onFinish() {
                    super.onFinish()
                    // None of the other callbacks stop the refresh indicator, so this is the only
                    // place it is ended.
                    mViewBinding.refreshView.finishRefresh()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // The message is passed on even when response is null, through the safe call.
                    ToastUtil2.show(applicationContext, response?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(applicationContext, "获取黑名单异常，请稍后重试。")
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    // The tips view is only shown while the list has entries
    private fun refreshEmptyView() {
        mViewBinding.tvTips.visibility = if (adapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entity is read now and captured by the dialog, so removal targets this user even if
        // positions change before the user confirms.
        val item = this.adapter.getItem(position)
        if (view.id == R.id.btn_remove_blacklist) {
            // The first button only dismisses; the second starts the removal, then dismisses.
            CustomCenterDialog.Builder(supportFragmentManager)
                .setTitle("提示").setMessage("确定将Ta移出黑名单?").setFirstButton("再想想") { dialog ->
                    dialog.dismiss()
                }.setSecondButton("移出黑名单") { dialog ->
                    removeFromBlacklist(position, item)
                    dialog.dismiss()
                }.build().showDialog()
        }
    }

    private fun removeFromBlacklist(position: Int, item: UserInfoEntity) {
        // The user's name is sent as the identifier, the same value shown as the ID in each row.
        UserFollowerRepository.instance.updateBlacklist(item.name, UserFollowerRepository.BlacklistType.REMOVE_BLACKLIST)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onFinish() {
                    super.onFinish()
                    // Runs after the request ends so the tips view matches the list once an entry
                    // is removed.
                    refreshEmptyView()
                }

                override fun onSuccess(t: DataEntity) {
                    // A response whose data is false leaves the list unchanged and shows no toast.
                    if (t.data) {
                        ToastUtil2.show(applicationContext, "移除黑名单成功")
                        // Removal by entity rather than position avoids removing the wrong row if
                        // the list was refreshed meanwhile.
                        adapter.remove(item)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(applicationContext, response?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(applicationContext, "移除黑名单异常，请稍后重试。")
                }
            })
    }

    inner class BlacklistAdapter : BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(R.layout.item_blacklist, null) {
        init {
            // The adapter shows this view in place of rows whenever its data is empty.
            setEmptyView(EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.mipmap.ic_empty_blacklist, "暂无数据"))
            // Registers the remove button so its taps reach onItemChildClick.
            addChildClickViewIds(R.id.btn_remove_blacklist)
        }

        override fun convert(holder: BaseViewHolder, item: UserInfoEntity) {
            // getViewOrNull skips any view absent from the row layout instead of failing.
            holder.getViewOrNull<AvatarView>(R.id.avatar_view)?.setAvatar(item.avatar)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            holder.getViewOrNull<UserLabelsView>(R.id.badges_view)?.apply {
                // A null social object passes a null age group.
                bindSexInfo(item.sex, item.birthday, item.social?.ageGroup)
                setUserLevel(item.userLevel)
                setVipLevel(item.vipLevel)
                setAnchorLevel(item.anchorLevel)
                setNobleLevel(item.nobleLevel)
            }
            // For a name of "1234" this shows "ID:1234".
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_name)?.text = "ID:%s".format(item.name)
        }
    }
}

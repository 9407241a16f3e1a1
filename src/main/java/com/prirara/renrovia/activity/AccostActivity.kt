/*
 * Lists online users in a two-column grid, lets the user tick some or all of them, and sends a
 * greeting to the ticked names using a pattern picked in a second screen. selectMap, keyed by user
 * name, is the one record of which rows are ticked. Loading users resets it to all false, row
 * clicks and the select-all box write to it, and the adapter reads it when binding rows. Every
 * change ends in updateSelectionUi, which recomputes the select-all box, the count text and the
 * send button from the map. A send that succeeds reloads the list, which clears all ticks.
 */
package com.prirara.renrovia.activity

import screen.ScreenAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import analytics.UMengTracker
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.AccostPatterEntity
import com.renrovia.network.bean.AccostUserInfoEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.repository.hibi.DisturbRepository
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityAccostBinding

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
class AccostActivity : XBaseActivity(), OnRefreshListener,
    OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {

        private val TAG = AccostActivity::class.simpleName

        fun launch(activity: Activity?) {
            activity?.startActivity(Intent(activity, AccostActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate; the listeners and observers that read it only run after that.
     */
    private lateinit var binding: ActivityAccostBinding

    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. A null result, such as when the picker is closed without confirming,
     * sends nothing.
     */
    private val patterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val entity = AccostPatterSelectActivity.parseResult(result)
            if (entity != null) {
                sendAccost(entity)
            }
        }

    private val adapter = AccostAdapter()
    /**
     * Keyed by name, so two users with the same name share one tick. Users with a null name never
     * get an entry and cannot be selected.
     */
    private val selectMap = HashMap<String, Boolean>()

    // 标识位：防止代码触发的 Check 变化导致循环调用
    private var updatesEnabled = true

    /**
     * Joins the names marked true with commas, in HashMap iteration order rather than list order.
     * An empty name adds no text but still gets a separator, so the names "a", "" and "b" give
     * "a,,b". The pattern id is null when the entity is null.
     */
    private fun sendAccost(patterEntity: AccostPatterEntity?) {
        val selectedNames = selectMap.filterValues { it }.keys
        var builder = buildString {
            selectedNames.forEachIndexed { index, s ->
                if (s.isNotEmpty()) {
                    append(s)
                }
                if (index < selectedNames.size - 1) {
                    append(",")
                }
            }
        }
        LogUtil.log(TAG, "names = $builder   id = ${patterEntity?.id}")
        DisturbRepository.accost(builder.toString(), patterEntity?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(applicationContext, "搭讪异常，请稍后重试。")
                }

                override fun onSuccess(body: DataEntity) {
                    // Only a true data flag shows the success toast, but the list reloads either
                    // way, which resets all selections.
                    if (body.data) {
                        ToastUtil2.show(applicationContext, "搭讪成功")
                    }
                    loadOnlineUsers()
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(applicationContext, response?.message)
                }
            })
    }

    private fun loadOnlineUsers() {
        // Passed to doOnNext after observeOn, so it runs on the main thread before onSuccess. The
        // map is rebuilt with every named user unticked before the adapter binds the new rows.
        val body = fun(list: ArrayList<AccostUserInfoEntity>) {
            selectMap.clear()
            list.forEach { entity ->
                entity.name?.run {
                    selectMap[this] = false
                }
            }
        }
        DisturbRepository.getOnlineUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(body)
            .subscribe(object :
                ResponseObserver<ArrayList<AccostUserInfoEntity>, Any>() {
                // In RxJava an error ends the stream without onComplete, so the UI update and the
                // refresh stop are repeated here.
                override fun onError(e: Throwable) {
                    ToastUtil2.show(applicationContext, "获取在线用户异常")
                    selectMap.clear()
                    updateSelectionUi()
                    binding.refreshView.finishRefresh()
                }

                override fun onSuccess(body: ArrayList<AccostUserInfoEntity>) {
                    adapter.setList(body)
                }

                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(applicationContext, response?.message)
                    selectMap.clear()
                }

                override fun onComplete() {
                    super.onComplete()
                    updateSelectionUi()
                    binding.refreshView.finishRefresh()
                }
            })
    }

    /**
     * 统一管理全选/按钮/人数显示
     */
    private fun updateSelectionUi() {
        // Setting ckAll below fires onCheckedChanged. With this flag off, that callback returns at
        // once instead of ticking or clearing every row.
        updatesEnabled = false // 暂停监听器

        // 1. 计算全选状态
        val isAllSelected = !selectMap.values.contains(false)
        // An empty map contains no false, so with no users the select-all box shows checked while
        // the count is 0 and the button stays disabled.
        binding.ckAll.isChecked = isAllSelected

        // 2. 计算选中人数
        val selectCount = selectMap.values.filter { it }.size

        // 3. 更新文字
        binding.tvCount.text = ColorTextBuilder()
            .append("已选", Color.parseColor("#333333"))
            .append(selectCount.toString(), Color.parseColor("#FF74AA"))
            .append("人", Color.parseColor("#333333"))
            .build()

        // 4. 更新按钮可用性
        binding.btnAccost.isEnabled = selectCount > 0

        updatesEnabled = true // 恢复监听器
    }

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        if (!updatesEnabled) return // 如果是代码设置的，直接忽略，防止循环

        // 列表全选/反选
        adapter.data.forEachIndexed { index, t ->
            var userInfo = t
            // Rows whose entity has no name are skipped and stay out of the map. Each named row is
            // redrawn even when its value did not change.
            userInfo.name?.run {
                if (selectMap[this] != isChecked) {
                    selectMap[this] = isChecked
                }
                adapter.notifyItemChanged(index)
            }
        }

        // 统一更新 UI
        updateSelectionUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityAccostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        UMengTracker.onEvent(UMengEvent.strike_up)

        binding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshListener(this)
        // Starts the refresh, which calls onRefresh and so loadOnlineUsers for the first load.
        binding.refreshView.autoRefresh()

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(applicationContext, 2)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener(this)

        // Reloads directly, without the pull-to-refresh gesture.
        binding.tvRefresh.setOnClickListener {
            loadOnlineUsers()
        }

        binding.ckAll.setOnCheckedChangeListener(this)

        binding.btnAccost.setOnClickListener {
            // The picked pattern comes back through patterLauncher, which passes it to sendAccost.
            patterLauncher.launch(AccostPatterSelectActivity.createIntent(this))
        }
    }

    /**
     * Flips the tick for the clicked row's name. A name missing from the map counts as unticked,
     * so the first click sets it to true.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItemOrNull(position)?.run {
            // This return leaves onItemClick itself, because run is inline, so a nameless item skips
            // updateSelectionUi.
            val clickName = name ?: return
            val curChecked = selectMap[clickName] ?: false
            selectMap[clickName] = !curChecked
            this@AccostActivity.adapter.notifyItemChanged(position)
        }
        // 统一更新 UI
        updateSelectionUi()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOnlineUsers()
    }

    inner class AccostAdapter :
        BaseQuickAdapter<AccostUserInfoEntity, BaseViewHolder>(R.layout.item_accost_list) {
        override fun convert(holder: BaseViewHolder, item: AccostUserInfoEntity) {
            holder.getViewOrNull<AppCompatCheckBox>(R.id.check_box)?.let {
                // A name absent from the map, including a null name, binds as unticked.
                it.isChecked = selectMap[item.name] ?: false
            }
            // The info line below uses String.format, so a null age tag or interest shows as the
            // text null.
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
            // 格式：年龄标签 | 兴趣
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_info)?.text =
                "%s | %s".format(item.ageTag, item.interest)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_location)?.text = item.acLocation
        }
    }
}

/*
 * Manages live push message settings with one master toggle and a paged list of followed users,
 * each row having its own subscribe checkbox. The master toggle starts from an intent extra and
 * passes its state to the adapter. Each change sets RESULT_OK with the new state for the caller.
 * Pages of 20 are requested by user name, and one observer handles both refresh and load-more
 * responses: the response's start value decides which, and its next value becomes the offset for
 * the next request. Row checkbox clicks call enable or disable on the view model and show a toast
 * when the call succeeds.
 */
package com.brivatix.video.activity.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.adapter.PushMessageAdapter
import com.talteren.bridge.model.LiveMessageSetVModel
import com.talteren.network.bean.FollowUserInfoEntity
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityLivePushMessageSettingBinding
import session.UserSession
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
class LiveMessageSetListActivity : XBaseActivity() {

    /**
     * This is the offset for the next request, copied from each response's next field and reset to
     * 0 on pull-to-refresh.
     */
    private var nextPage = 0
    private lateinit var binding: ActivityLivePushMessageSettingBinding
    private var adapter = PushMessageAdapter()
    private val vModel by lazy {
        ViewModelProvider(this)[LiveMessageSetVModel::class.java]
    }

    private fun initView() {
        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        // When the extra is missing, the toggle defaults to on.
        val isLive = intent.getBooleanExtra(EXTRA_KEY_IS_LIVE_PUSH, true)
        val refreshLv = binding.refreshList
        binding.locationToggle.isChecked = isLive
        binding.locationToggle.setOnCheckedChangeListener { _, isChecked ->
            adapter.setToggleEnabled(isChecked)
            val result = Intent().apply {
                putExtra(EXTRA_KEY_IS_LIVE_PUSH, binding.locationToggle.isChecked)
            }
            // Each change overwrites the result, so the caller receives the last toggle state.
            setResult(Activity.RESULT_OK, result)
        }
        adapter.setToggleEnabled(binding.locationToggle.isChecked)
        refreshLv.layoutManager = LinearLayoutManager(this)
        refreshLv.adapter = adapter
        binding.refreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // An empty name is sent when the session has none. This request continues from the
                // offset stored by the last response.
                vModel.loadMessages(UserSession.getUserName() ?: "", nextPage, 20)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                nextPage = 0
                vModel.loadMessages(UserSession.getUserName() ?: "", nextPage, 20)
            }
        })

        binding.refreshView.setEnableLoadMore(true)

        val messagesObserver = Observer<PageBean<FollowUserInfoEntity>> {
            // A response with start 0 counts as a first page: it clears old rows and ends the
            // refresh. Any other start, such as 20, appends rows and ends load-more.
            if (it.start == 0) {
                adapter.clear()
                binding.refreshView.finishRefresh()
            } else
                binding.refreshView.finishLoadMore()
            it.list?.let { list -> adapter.addData(list) }
            // Uses a null-safe lookup, so nothing happens if the layout lacks the view. Otherwise
            // the empty view shows when the adapter holds no rows after this update.
            findViewById<android.view.View>(R.id.empty_view)?.visibility = if (adapter.data.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            nextPage = it.next
        }
        vModel.messages.observe(this, messagesObserver)
        // Rows report checkbox clicks only for ids registered here.
        adapter.addChildClickViewIds(R.id.location_toggle_tbs)
        adapter.setOnItemChildClickListener { _, item, position ->
            val info = adapter.getItem(position)
            when (item.id) {
                R.id.location_toggle_tbs -> {
                    // The item's flag follows the checkbox before the request is made; a null name
                    // is sent as an empty string.
                    info.subscribed = (item as CheckBox).isChecked
                    if (info.subscribed) {
                        // The callback gets a success flag, and a toast shows only when it is
                        // true.
                        vModel.enable(info.name ?: "") {
                            if (it) ToastUtil2.show(EVBaseNetworkClient.getContext(), getString(R.string.subscribe) + getString(R.string.msg_follow_success))
                        }
                    } else {
                        vModel.disable(info.name ?: "") {
                            if (it) ToastUtil2.show(EVBaseNetworkClient.getContext(), getString(R.string.shield) + getString(R.string.msg_follow_success))
                        }
                    }
                }
            }
        }
        // Loads the first page when the activity is created, since nextPage is still 0.
        vModel.loadMessages(UserSession.getUserName() ?: "", nextPage, 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLivePushMessageSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    companion object {
        /**
         * The same key reads the incoming toggle state and returns the result.
         */
        const val EXTRA_KEY_IS_LIVE_PUSH = "extra_key_is_live_push"

    }
}

/*
 * Lists the subdirectories of the app's external "CallLog" folder with the highest names first,
 * and opens one when it is tapped. onCreate points the refresh layout at this activity and calls
 * autoRefresh, which starts a refresh that reaches onRefresh. onRefresh scans the folder and
 * replaces the adapter's whole list on each pull. A tapped row passes its directory File to
 * CallLogFileListActivity.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityCallLogDayListBinding
import screen.ScreenAdapter
import java.io.File

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
/**
 * This activity serves as its own item-click and refresh listener, through onItemClick and onRefresh.
 */
class CallLogDayListActivity : XBaseActivity(), OnRefreshListener, OnItemClickListener {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CallLogDayListActivity::class.java))
        }
    }

    /**
     * Created empty at construction; its data exists only after the first onRefresh.
     */
    private val adapter = CallLogAdapter()
    private lateinit var mViewBinding: ActivityCallLogDayListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容布局延伸到状态栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityCallLogDayListBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        mViewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        with(mViewBinding.refreshView) {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(this@CallLogDayListActivity)
        }

        val recyclerView = mViewBinding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = adapter
        // Loads the list on open, without waiting for a user pull.
        mViewBinding.refreshView.autoRefresh()
        adapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The parameter shadows the field, so the typed field is used; getItemOrNull ignores a
        // position outside the list.
        this.adapter.getItemOrNull(position)?.let {
            CallLogFileListActivity.launch(this, it)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Plain files in the folder are filtered out, and a missing folder makes listFiles return
        // null.
        val file = File(applicationContext.getExternalFilesDir(null), "CallLog")
        val dates = file.listFiles { pathname -> pathname.isDirectory }
        // Sorting is skipped for zero or one entry. For entries "a" and "b", the comparator yields
        // the order "b", "a".
        if (dates != null && dates.size > 1) {
            // 按照日期降序排列
            dates.sortWith(DescendingNameComparator())
        }
        adapter.setList(dates?.toList())
        // The layout's refresh indicator ends only when this is called, so it runs even when the
        // list is empty or null.
        refreshLayout.finishRefresh()
    }

    /**
     * Binds each directory's bare name, not its full path, to the day text view.
     */
    internal inner class CallLogAdapter : BaseQuickAdapter<File, BaseViewHolder>(
        R.layout.item_call_log_day_list, null
    ) {
        override fun convert(holder: BaseViewHolder, item: File) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_day)?.apply {
                text = item.name
            }
        }
    }
}

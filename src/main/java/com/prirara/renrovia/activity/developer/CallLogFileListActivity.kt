/*
 * Lists the regular files inside a directory passed in by intent, labels each row with the file's
 * name and formatted size, and opens CallLogDetailsActivity for a tapped row. launch stores the
 * File as a Serializable extra, and onCreate reads it back into logFile. If the file exists,
 * onCreate sets up the toolbar, a refresh layout with only load-more enabled, and the recycler
 * view. autoLoadMore then calls onLoadMore, which lists and sorts the files and gives them to the
 * adapter. logFile is the state that onCreate and onLoadMore share.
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
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityCallLogFileListBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import screen.ScreenAdapter
import java.io.File

class CallLogFileListActivity : XBaseActivity(), OnLoadMoreListener, OnItemClickListener {

    private lateinit var viewBinding: ActivityCallLogFileListBinding

    private var logFile: File? = null

    private val adapter = CallLogAdapter()

    companion object Launcher {

        private const val EXTRA_FILE = "EXTRA_FILE"

        // A null context makes this a no-op, because startActivity is only reached through the
        // safe call.
        fun launch(context: Context?, file: File) {
            context?.startActivity(
                Intent(context, CallLogFileListActivity::class.java)
                    .putExtra(EXTRA_FILE, file)
            )
        }

        // File.isFile is true only for existing normal files, so directories and missing paths are
        // dropped from the list.
        private fun isRegularFile(file: File): Boolean = file.isFile
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        viewBinding = ActivityCallLogFileListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        ScreenAdapter.adapt(this)

        // as? gives null when the extra is absent or is not a File, and the check below handles
        // both cases the same way.
        logFile = intent.getSerializableExtra(EXTRA_FILE) as? File

        // On a missing or nonexistent file this returns before the toolbar, refresh layout and
        // list are set up, leaving an empty screen.
        if (logFile == null || logFile?.exists() == false) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "文件不存在")
            return
        }

        viewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        viewBinding.customToolBar.setTitle(logFile?.name)

        viewBinding.refreshView.setEnableLoadMore(true)
        viewBinding.refreshView.setEnableRefresh(false)
        viewBinding.refreshView.setLoadMoreListener(this)

        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = this@CallLogFileListActivity.adapter
        }
        viewBinding.refreshView.autoLoadMore()

        adapter.setOnItemClickListener(this)
    }

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val file = adapter.getItemOrNull(position)
        if (file != null) {
            CallLogDetailsActivity.start(this, file)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // listFiles returns null when logFile is not a directory or cannot be read; the filter
        // keeps regular files and skips subdirectories.
        val files = logFile?.listFiles { pathname -> isRegularFile(pathname) }
        // Sorting is skipped for null, empty or one-element arrays, where order cannot change.
        if (files != null && files.size > 1) {
            files.sortWith(DescendingNameComparator())
        }
        // setList replaces the whole list, so each load-more reloads the directory rather than
        // appending a page.
        adapter.setList(files?.toList())
        refreshLayout.finishLoadMore()
    }


    inner class CallLogAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_call_log_day_list, null) {

        override fun convert(holder: BaseViewHolder, item: File) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_day)?.apply {
                // Produces "name [size]", for example a file named a.log shows as "a.log [" +
                // NumberUtils.formatFileSize(length) + "]".
                text = "%s [%s]".format(item.name, NumberUtils.formatFileSize(item.length()))
            }
        }
    }

}

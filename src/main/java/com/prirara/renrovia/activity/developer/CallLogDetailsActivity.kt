/*
 * Shows the text of one log file and lets the user share it. The file arrives as a Serializable
 * File extra. Only when it exists does onCreate set the title, back and share actions and load the
 * text through FileUtil.getFileDetails. Otherwise it shows a toast and leaves the screen empty.
 * shareFile exposes the file through a FileProvider content URI.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.FileUtil
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.databinding.ActivityCallLogDetailsBinding
import screen.ScreenAdapter
import java.io.File

class CallLogDetailsActivity : XBaseActivity() {

    companion object {
        /**
         * File is Serializable, so it travels as an extra and is read back under the same key in
         * onCreate.
         */
        fun start(context: Context?, file: File) {
            context?.startActivity(
                Intent(
                    context,
                    CallLogDetailsActivity::class.java
                ).putExtra("EXTRA_FILE", file)
            )
        }
    }

    private var file: File? = null
    private lateinit var mViewBinding: ActivityCallLogDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 内容布局延伸到状态栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityCallLogDetailsBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        // The safe cast turns a missing or wrongly typed extra into null, which then fails the
        // exists check.
        file = intent.getSerializableExtra("EXTRA_FILE") as? File
        if (file?.exists() == true) {
            mViewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
            mViewBinding.customToolBar.setTitle(file?.name)
            // Share is wired only in this branch, so file is non-null whenever shareFile runs.
            mViewBinding.customToolBar.setOnRightTextClickListener { shareFile() }

            val logDetails = FileUtil.getFileDetails(file)
            mViewBinding.tvLogDetails.setText(logDetails)
            return
        }
        ToastUtil2.show(
            EVBaseNetworkClient.getInstanceLazy(),
            "文件不存在"
        )
    }

    private fun shareFile() {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths that
        // the provider for this authority exposes.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file!!)
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Without this grant, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, this.file?.name))
    }

}

/*
 * Starts the account-closing flow. The log-off button follows the state of the confirmation
 * checkbox, and pressing it opens a confirmation dialog whose continue button moves on to
 * LogOffVerifyActivity.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.databinding.ActivityLogOffBinding
import screen.ScreenAdapter

class LogOffActivity : XBaseActivity() {

    private lateinit var binding: ActivityLogOffBinding

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, LogOffActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = ActivityLogOffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }

        // Every change of the checkbox sets whether the log-off button can be pressed.
        binding.confirmCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.logOffButton.isEnabled = isChecked
        }
        binding.logOffButton.setOnClickListener { showLogOffConfirmDialog() }
    }

    private fun showLogOffConfirmDialog() {
        // "我再想想" only closes the dialog. "继续注销" first starts the verification page and then closes
        // the dialog, so this page stays below the new one in the back stack.
        CustomCenterDialog.Builder(supportFragmentManager)
            .setTitle("提示")
            .setMessage("注销后账号不可恢复，是否继续？")
            .setFirstButton("我再想想") { dialog ->
                dialog.dismiss()
            }
            .setSecondButton("继续注销") { dialog ->
                LogOffVerifyActivity.start(this)
                dialog.dismiss()
            }
            .build().showDialog()
    }

}

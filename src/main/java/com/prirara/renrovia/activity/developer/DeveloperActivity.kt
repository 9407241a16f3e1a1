/*
 * Builds a developer settings screen that shows the channel info and network user agent, and wires
 * each row to a persisted switch, a clipboard copy, a reset, a move to another developer screen or
 * a network call. The switch rows are set from AppLocalConfig before their listeners are attached,
 * so later taps write straight back to AppLocalConfig. Clearing the sign-in record runs from a
 * bottom list dialog into clearSignInFlag, which does blocking I/O off the main thread and returns
 * to the UI thread only to show a toast.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.dialog.SplashDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ChannelUtil
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.activity.developer.compose.DeveloperComposePreviewActivity
import com.prirara.renrovia.databinding.ActivityDeveloperBinding
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import session.UserSession

class DeveloperActivity : XBaseActivity() {
    private lateinit var mViewBinding: ActivityDeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityDeveloperBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        // The right toolbar text shows only while developer mode is on, and tapping it turns
        // developer mode off and closes the screen.
        mViewBinding.customToolBar.rightTextView.visibility = if (AppLocalConfig.isDeveloperMode()) View.VISIBLE else View.GONE
        mViewBinding.customToolBar.setOnRightTextClickListener {
            AppLocalConfig.setDeveloperMode(false)
            finishAfterTransition()
        }

        mViewBinding.settingItemChannelInfo.setSubtitle(ChannelUtil.getChannelInfo(applicationContext))
        // A null user agent becomes an empty string, so the subtitle and the copied text are never
        // null. The value is read once here, and the click handler copies this captured value.
        val customLotusUserAgent = EVBaseNetworkClient.getConfig().getUserAgent() ?: ""
        mViewBinding.settingItemUa.setSubtitle(customLotusUserAgent)
        mViewBinding.settingItemUa.setOnClickListener {
            DensityUtil.copyToClipboard(this, customLotusUserAgent)
            ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "已复制到剪切板")
        }

        mViewBinding.settingItemOpenLoggerDir.setOnClickListener {
            CallLogDayListActivity.start(this)
        }
        mViewBinding.settingItemLocalConfig.setOnClickListener {
            DeveloperLocalConfigListActivity.start(this)
        }
        // The switch is set before its listener is attached, so this first set does not write the
        // same value back to AppLocalConfig.
        mViewBinding.settingItemCallLogViewSwitch.setSwitch(AppLocalConfig.isShowCallLogView())
        mViewBinding.settingItemCallLogViewSwitch.setSwitchCheckedChangeListener {
            AppLocalConfig.setShowCallLogView(it)
        }
        mViewBinding.settingItemHomePageBlackWhiteSwitch.setSwitch(AppLocalConfig.isHomePageBlackWhiteSwitch())
        mViewBinding.settingItemHomePageBlackWhiteSwitch.setSwitchCheckedChangeListener {
            AppLocalConfig.setHomePageBlackWhiteSwitch(it)
        }
        mViewBinding.settingItemClearSplashDialog.setOnClickListener {
            // A SplashDialog is created with a null first argument and empty callbacks only to
            // call resetFirstInstallFlag. It is never shown.
            SplashDialog(
               null,
                { _, _ -> },
                { }).resetFirstInstallFlag()
            ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "已擦除")
        }
        mViewBinding.settingItemScheme.setOnClickListener {
            DebugSchemeActivity.launch(this)
        }
        mViewBinding.settingItemClearSignInFlag.setOnClickListener {
            val dialog = CustomBottomListDialog.Builder(supportFragmentManager)
                .setTitle("擦除签到信息")
                .setItemsArray("第1天", "第2天", "第3天", "第4天", "第5天", "第6天", "第7天")
                .setListener { dialog, which ->
                    dialog.dismiss()
                    // The which value is the zero-based item index, so the first item sends day 1
                    // and the seventh item sends day 7.
                    clearSignInFlag(which + 1)
                }.build()
            dialog.showDialog()
        }
        mViewBinding.settingItemComposePreview.setOnClickListener {
            DeveloperComposePreviewActivity.start(this)
        }
    }

    // Asks the test server to clear the sign-in record of the given day.
    private fun clearSignInFlag(day: Int) {
        // The IO dispatcher is needed because readText blocks on the network. The UI is touched
        // only through runOnUiThread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The user name is percent-encoded as UTF-8 so that spaces or non-ASCII characters
                // stay valid inside the query string.
                val userName = URLEncoder.encode(UserSession.getUserName().toString(), "UTF-8")
                val url = URL("https://dev.example/test/app/demo/admin/sign/clear?day=${day}&name=${userName}")
                // The whole response body is read as UTF-8 text and then parsed into DataEntity.
                val urlConnection: String = url.readText(Charsets.UTF_8)
                val result = JsonUtils.fromJson(urlConnection, DataEntity::class.java)

                this@DeveloperActivity.runOnUiThread {
                    // Success requires a parsed result whose data is exactly true. A null result,
                    // or data that is false or null, shows the failure toast.
                    if (result != null && result.data == true) {
                        ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "第${day}天签到信息擦除成功！")
                    } else {
                        ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "第${day}天签到信息擦除失败，请稍后重试。")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this@DeveloperActivity.runOnUiThread {
                    ToastUtil2.showToast(EVBaseNetworkClient.getAppContext(), "擦除签到信息异常，请稍后重试。")
                }
            }
        }
    }

    companion object {
        /**
         * A null context is ignored and no activity is started.
         */
        fun start(context: Context?) {
            if (context != null) {
                val outIntent = Intent(context, DeveloperActivity::class.java)
                context.startActivity(outIntent)
            }
        }
    }
}

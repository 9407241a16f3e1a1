/*
 * Builds a two-button real-name verification prompt: the first button only closes it, the second
 * opens the verification URL from AppConfigCache in BrowserActivity and then closes it.
 * realNameDialog returns the dialog unshown for the caller to show, while showCenterDialog shows
 * it at once and runs onDismiss when it closes.
 */
package dialogs

import androidx.fragment.app.FragmentActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.renrovia.network.cache.AppConfigCache
import com.talteren.bridge.activity.BrowserActivity

/**
 * 实名认证提示框：“去认证”打开实名认证页
 */
object DialogHelper {

    @JvmStatic
    fun realNameDialog(activity: FragmentActivity): CustomCenterDialog = realNameBuilder(activity).build()

    /**
     * 显示实名认证提示，关闭时回调 [onDismiss]
     */
    @JvmStatic
    fun showCenterDialog(activity: FragmentActivity, onDismiss: () -> Unit) {
        realNameBuilder(activity).setDismissListener { onDismiss() }.build().show()
    }

    private fun realNameBuilder(activity: FragmentActivity) =
        CustomCenterDialog.Builder(activity.supportFragmentManager)
            .setTitle("实名认证")
            .setMessage("您还没有实名认证")
            .setFirstButton("关闭") { it.dismiss() }
            .setSecondButton("去认证") {
                BrowserActivity.open(activity, BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl() ?: ""))
                it.dismiss()
            }
}

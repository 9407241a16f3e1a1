/*
 * Shows dialogs telling the user that permissions are missing. Each dialog has a close button and
 * a button that opens the app's system settings page. The two dialogs share the same title and
 * buttons and differ only in their message text.
 */
package com.talteren.bridge.utils

import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.CustomCenterDialog
import java.util.ArrayList
import settings.SystemSettings

object PermissionSettingUtils {
    /**
     * 通话权限设置提示框
     */
    @JvmStatic
    fun showOpenCallPermissionDialog(manager: FragmentManager?, lacksPermissions: ArrayList<String>) {
        // The manager may be null and is passed to the builder unchanged.
        CustomCenterDialog.Builder(manager)
            .setTitle("缺少必要权限")
            .setMessage("为了保证正常通话，请授予拍照、麦克风权限。")
            .setFirstButton("关闭") {
                it.dismiss()
            }
            .setSecondButton("去设置") {
                // Opens the settings using the instance from
                // EVBaseNetworkClient.getInstanceLazy(), then dismisses the dialog.
                SystemSettings.openAppSettings(
                    EVBaseNetworkClient.getInstanceLazy()
                )
                it.dismiss()
            }
            .build().show()
    }
    /**
     * 录音权限设置提示框
     */
    @JvmStatic
    fun showOpenSoundRecordingPermissionDialog(manager: FragmentManager?, lacksPermissions: ArrayList<String>) {
        CustomCenterDialog.Builder(manager)
            .setTitle("缺少必要权限")
            .setMessage("为了保证正常录音，请授予麦克风权限。")
            .setFirstButton("关闭") {
                it.dismiss()
            }
            .setSecondButton("去设置") {
                SystemSettings.openAppSettings(
                    EVBaseNetworkClient.getInstanceLazy()
                )
                it.dismiss()
            }
            .build().show()
    }
}

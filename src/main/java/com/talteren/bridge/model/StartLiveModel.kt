/*
 * Gates starting a live broadcast behind a server-side live-authorization check followed by a
 * runtime permission request. checkLiveAuth fetches the auth state on an IO thread and handles the
 * result on the main thread. A user who is not in state 2 is sent to a browser page whose URL
 * comes from AppConfigCache. Otherwise the user is asked for camera, microphone and coarse
 * location. The caller's listener runs only from the permissions-authorized callback, and a
 * permanent denial shows a dialog that can open the app's system settings.
 */
package com.talteren.bridge.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import api.LiveApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.BrowserActivity
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.LiveAuthEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.enums.CheckLiveAuthType
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import permission.PermissionManager
import settings.SystemSettings

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class StartLiveModel : ViewModel() {
    fun checkLiveAuth(fragmentActivity: FragmentActivity, listener: () -> Unit) {
        // The request is subscribed on Schedulers.io() and observed on the main thread, so the
        // callbacks below can use the activity and show UI directly.
        LiveApi.checkLiveAuth(CheckLiveAuthType.LIVE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LiveAuthEntity, Any>() {
                override fun onSuccess(data: LiveAuthEntity) {
                    // only certification state 2 goes on to the permission check; any other opens the browser page
                    if(data.certification != 2) {
                        // The return keeps the permission request from running, so listener is
                        // never invoked on this path.
                        BrowserActivity.launcher.launch(fragmentActivity, BrowserActivity.Params(AppConfigCache.getLiveAuthUrl()))
                        return
                    }

                    // Request code 0 is passed back to each callback, but none of them reads it.
                    PermissionManager.requestPermissions(
                        0,
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION),
                        object : OnRequestPermissionsListener {
                            override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                                listener.invoke()
                            }

                            override fun onPermissionsNoAuthorization(
                                requestCode: Int,
                                lacksPermissions: java.util.ArrayList<String>
                            ) {
                            }

                            override fun onPermissionsDeniedWithIgnore(
                                requestCode: Int,
                                lacksPermissions: java.util.ArrayList<String>
                            ) {
                                // Builds display names only for the permissions still missing,
                                // always in the order camera, recording, location. For example,
                                // lacking RECORD_AUDIO and ACCESS_COARSE_LOCATION yields two
                                // entries, recording then location.
                                val result= mutableListOf<String>()
                                if (lacksPermissions.contains(Manifest.permission.CAMERA)){
                                    result.add("相机")
                                }
                                if (lacksPermissions.contains(Manifest.permission.RECORD_AUDIO)){
                                    result.add("录音")
                                }
                                if (lacksPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
                                    result.add("定位")
                                }

                                // The title joins those names with the 、 separator. The second
                                // button opens the app's settings using the object from
                                // EVBaseNetworkClient.getInstanceLazy() rather than the activity,
                                // then dismisses the dialog.
                                CustomCenterDialog.Builder(fragmentActivity.supportFragmentManager)
                                    .setTitle("为了您能正常开启直播，请授予${NumberUtils.join("、", true, result)}权限")
                                    .setFirstButton("取消"
                                    ) { dialog -> dialog.dismiss() }
                                    .setSecondButton("去设置"
                                    ) {
                                        SystemSettings.openAppSettings(EVBaseNetworkClient.getInstanceLazy())
                                        it.dismiss()
                                    }
                                    .build().show()
                            }
                        }
                    )
                }

                // The server-reported failure is shown as a toast of its message, which can be
                // null because error is nullable.
                override fun onFailure(error: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), error?.message)
                }

                override fun onError(t: Throwable) {
                    // Thrown errors get a fixed toast instead of the throwable's message.
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "抱歉，权限检查失败！")
                }
            })
    }
}

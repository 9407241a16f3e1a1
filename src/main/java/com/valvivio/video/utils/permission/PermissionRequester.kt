/*
 * Requests camera and microphone access together and reports one combined result.
 * PermissionRequester2 emits a result per permission, and these are collected into two local
 * flags. When the stream completes, a tips dialog names whatever is missing, and the callback
 * receives true only if both permissions were granted.
 */
package com.valvivio.video.utils.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.prirara.renrovia.R
import com.valvivio.video.utils.DialogUtils
import io.reactivex.functions.Consumer

class PermissionRequester {
    companion object {
        fun requestCameraAndAudio(activity: FragmentActivity, callback: PermissionCallback) {
            var isCameraPermissionGranted = false
            var isAudioPermissionGranted = false
            PermissionRequester2(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe({ permission ->
                    if (permission != null) {
                        // Any result other than CAMERA is taken as the audio result. That holds
                        // because only these two permissions are requested.
                        if (Manifest.permission.CAMERA == permission.permission) {
                            isCameraPermissionGranted = permission.granted
                        } else {
                            isAudioPermissionGranted = permission.granted
                        }
                    }
                }, IgnoreErrorConsumer, {
                    if (!isCameraPermissionGranted || !isAudioPermissionGranted) {
                        val lackPermissionStr: String =
                            if (!isAudioPermissionGranted && !isCameraPermissionGranted) {
                                activity.getString(R.string.permission_camera) + "," +
                                        activity.getString(R.string.permission_audio)
                            } else if (!isAudioPermissionGranted) {
                                activity.getString(R.string.permission_audio)
                            } else {
                                activity.getString(R.string.permission_camera)
                            }
                        // The missing-permission text is the single argument to the description
                        // format string.
                        val desc = String.format(
                            activity.getString(R.string.permission_solo_desc),
                            lackPermissionStr
                        )
                        val dialog = DialogUtils.createPermissionTipsDialog(activity, desc)
                        // !! throws if the dialog factory returns null.
                        dialog!!.show()
                    }
                    // 在 onComplete() 中执行，此时已得到全部权限的申请结果。
                    callback.onResult(isCameraPermissionGranted && isAudioPermissionGranted)
                })
        }
    }

    /**
     * Passed as the error handler so that stream errors are consumed here rather than reported as
     * unhandled.
     */
    internal object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // ignore throwable
        }
    }
}

/*
 * Sends link shares to QQ and Qzone through ShareSdk and forwards authorization requests to it, as
 * a lazily created singleton. Both share methods return silently if any argument is null.
 * Otherwise they pass the values to ShareSdk with a listener whose only action is a toast when
 * ShareSdk reports the app is not installed.
 */
package com.brivatix.social.qq

import android.app.Activity
import com.brivatix.social.BaseShareClient
import com.renrovia.common.util.ToastUtil2
import i7.ShareSdk
import j7.AuthListener
import k7.ShareListener

class QQShareClient private constructor() : BaseShareClient() {
    companion object {
        private val instance: Lazy<QQShareClient> = lazy { QQShareClient() }

        fun getInstance() = instance.value
    }

    fun shareToQq(
        activity: Activity?, targetUrl: String?, imageUrl: String?,
        title: String?, content: String?
    ) {

        // Any null argument ends the call with no callback or message, so a caller cannot tell a
        // skipped share from a started one.
        if (activity == null) {
            return
        }
        if (title == null) {
            return
        }
        if (content == null) {
            return
        }
        if (imageUrl == null) {
            return
        }
        if (targetUrl == null) {
            return
        }

        // ShareSdk takes the arguments in a different order from this method: title and content
        // come before imageUrl and targetUrl.
        ShareSdk.getInstance().shareToQq(activity, title, content, imageUrl, targetUrl, object : ShareListener {
            // The start, cancel, completion, error and progress callbacks are all ignored.
            override fun onStart() {
            }

            override fun onCancel() {
            }

            override fun onComplete(data: Any?) {
            }

            override fun onError(type: Int?, message: String?, detail: String?) {
            }

            override fun onProgress(progress: Int) {
            }

            override fun onNotInstall() {
                // The null check above smart-casts activity to non-null here, and the toast uses
                // the application context.
                ToastUtil2.showToast(activity.applicationContext, "QQ未安装")
            }
        })
    }

    fun shareToQzone(
        activity: Activity?, targetUrl: String?, imageUrl: String?, title: String?,
        content: String?
    ) {

        if (activity == null) {
            return
        }
        if (title == null) {
            return
        }
        if (content == null) {
            return
        }
        if (imageUrl == null) {
            return
        }
        if (targetUrl == null) {
            return
        }

        // Same flow as shareToQq, differing only in the ShareSdk method called.
        ShareSdk.getInstance().shareToQzone(activity, title, content, imageUrl, targetUrl, object : ShareListener {
            override fun onStart() {
            }

            override fun onCancel() {
            }

            override fun onComplete(data: Any?) {
            }

            override fun onError(type: Int?, message: String?, detail: String?) {
            }

            override fun onProgress(progress: Int) {
            }

            override fun onNotInstall() {
                ToastUtil2.showToast(activity.applicationContext, "QQ未安装")
            }
        })

    }


    /**
     * Unlike the share methods, this takes non-null arguments, does no checks and passes the
     * caller's listener straight through.
     */
    fun authorize(activity: Activity, listener: AuthListener) {
        ShareSdk.getInstance().authorize(activity, listener)
    }
}

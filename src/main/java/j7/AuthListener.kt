/*
 * Receives what a QQ sign-in reports; success may carry null login info, and errors an optional
 * code, message and detail.
 */
package j7

import com.garnetro.qqhelper.login.bean.QQLoginInfo

/**
 * QQ 授权登录的回调
 */
interface AuthListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onSuccess(qqLoginInfo: QQLoginInfo?)

    fun onError(code: Int?, message: String?, detail: String?)

    fun onCancel()

    fun onFinish()

    fun onNotInstall()
}

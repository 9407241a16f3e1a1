/*
 * Receives what a QQ or Qzone share reports; completion carries untyped data that may be null.
 */
package k7

/**
 * QQ / QQ 空间分享的回调
 */
interface ShareListener {
    fun onStart()

    fun onCancel()

    fun onComplete(data: Any?)

    fun onError(type: Int?, message: String?, detail: String?)

    fun onProgress(progress: Int)

    fun onNotInstall()
}

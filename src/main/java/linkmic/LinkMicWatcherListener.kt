/*
 * Lets a viewer's dialog report that the viewer applied for a co-host link or withdrew the
 * request.
 */
package linkmic

/**
 * 观众的连麦弹窗：申请连麦、取消申请
 */
interface LinkMicWatcherListener {
    fun onApplyLinkMic()
    fun onCancelApplyLinkMic()
}

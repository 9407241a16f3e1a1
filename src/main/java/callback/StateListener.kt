package callback

/**
 * 连麦邀请的回调: 准备上麦 (onStart), 拒绝 (onPause), 再说 (onResume), 超时 (onStop)
 */
interface StateListener {
    fun onStart()

    fun onPause()

    fun onResume()

    fun onStop()
}

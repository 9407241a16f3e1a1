package callback

/**
 * 开关操作完成后的回调, isSet 为新的状态
 */
interface BooleanCallback {
    fun onToggle(isSet: Boolean)
}

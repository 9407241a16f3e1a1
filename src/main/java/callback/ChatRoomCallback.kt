package callback

/**
 * 删除聊天室的回调: start, then success or a refusal (server code and message) or an error, then complete
 */
interface ChatRoomCallback {
    fun onStart()

    fun onSuccess()

    fun onFail(code: String?, msg: String?)

    fun onError(throwable: Throwable?)

    fun onComplete()
}

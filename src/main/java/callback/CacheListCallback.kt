package callback

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity

/**
 * 聊天室列表的回调: start, then the rooms or a refusal (server code and message) or an error, then complete
 */
interface CacheListCallback {
    fun onStart()

    fun onSuccess(list: ArrayList<EVIMChatRoomEntity>)

    fun onFail(code: String?, msg: String?)

    fun onError(throwable: Throwable?)

    fun onComplete()
}

package callback

import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 聊天记录加载的回调: the newest page of a conversation, an older page, nothing found, or a failed load
 */
interface MessageLoadCallback {
    fun onNewMessagesReceived(list: ArrayList<EVIMMessageEntity>)

    fun onHistoryLoaded(list: ArrayList<EVIMMessageEntity>)

    fun onEmptyResult()

    fun onLoadFailed()
}

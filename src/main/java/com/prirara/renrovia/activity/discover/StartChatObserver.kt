/*
 * Handles the user info lookup for the friend picked while sharing. If the friend is the current
 * user, only a toast is shown. Otherwise it derives a message type, a preview url and a text from
 * the entity's media, opens the chat with that user, and one second later sends a discover share
 * message through the IM chat manager before invoking the callback. Errors and failure responses
 * do nothing, so the callback is not called in those cases.
 */
package com.prirara.renrovia.activity.discover

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.UserInfoEntity
import com.prirara.renrovia.activity.im.IMChatActivity
import session.UserSession

class StartChatObserver(
    private val entity: DiscoverItemEntity,
    val context: Context,
    private val callback: (() -> Unit)?
) : ResponseObserver<UserInfoEntity, Any>() {
    override fun onSuccess(userInfo: UserInfoEntity) {
        val session = UserSession
        // Self-chat is detected by comparing user names only.
        if (session.getUserName() == userInfo.name) {
            ToastUtil.show(
                EVBaseNetworkClient.getInstanceLazy(),
                "不能自己和自己聊天"
            )
        } else {
            val name = userInfo.name
            val mRemoteImId = userInfo.imUser
            val tid = entity.tid
            val content1 = entity.content ?: ""
            var trendUrl = ""
            // Media decides the type by precedence: images give "3", then video "2", then voice
            // "1", and text only keeps "4"; an entity with both images and video gets "3" and its
            // first image as trendUrl.
            var type = "4"
            val content = if (entity.images.isNullOrEmpty()) {
                if (entity.video.isNullOrEmpty()) {

                    if (entity.voice.isNullOrEmpty()) {
                        content1
                    } else {
                        type = "1"
                        // Empty text is replaced by a fixed label for each media type, while a
                        // text-only entity keeps its text even when it is empty.
                        if (content1.isEmpty()) "语音动态" else content1

                    }
                } else {
                    type = "2"
                    // The video cover falls back to the current user's avatar and then to an empty
                    // string.
                    trendUrl = entity.videoCover ?: (session.getAvatar() ?: "")
                    if (content1.isEmpty()) "视频动态" else content1

                }
            } else {
                type = "3"
                trendUrl = entity.images?.firstOrNull() ?: ""
                if (content1.isEmpty()) "图片动态" else content1
            }
            // A missing IM id or tid returns before the chat opens, so neither the message nor the
            // callback happens.
            if (mRemoteImId == null) return
            if (tid == null) return
            // 启动聊天窗口
            IMChatActivity.start(
                context,
                mRemoteImId,
                name,
                userInfo.avatar
            )
            // 发送消息
            Handler(Looper.getMainLooper()).postDelayed({
                // Posted on the main looper 1000 ms after the chat activity is started.
                sendShareMessage(
                    name,
                    mRemoteImId,
                    tid,
                    trendUrl,
                    content,
                    type,
                    callback
                )
            }, 1000L)

        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onFailure(response: FailResponse<Any>?) {

    }

    companion object {
        /**
         * Uses only its arguments and no observer state; the callback is invoked right after
         * sendDiscoverShareMessage returns.
         */
        private fun sendShareMessage(
            name: String?,
            remoteImId: String,
            tid: String,
            trendUrl: String,
            content: String,
            type: String,
            callback: (() -> Unit)?
        ) {
            val evimClient = EVIMClient.getInstanceLazy()
            val chatManager = evimClient.chatManager
            chatManager.sendDiscoverShareMessage(name, remoteImId, tid, trendUrl, content, type)
            callback?.invoke()
        }
    }
}

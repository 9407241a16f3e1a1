/*
 * Click callbacks for message rows in the chat content list, with one method per message kind plus
 * a generic click and a resend for failed sends.
 */
package com.renrovia.im.view

import android.view.View
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 聊天内容列表 [IMChatContentListView] 中各类消息的点击回调
 */
interface ChatContentClickListener {

    /**
     * Only the image callback also receives the clicked view.
     */
    fun onImageMessageClick(view: View, messageEntity: EVIMMessageEntity)

    fun onWebLinkMessageClick(messageEntity: EVIMMessageEntity)

    fun onRedEnvelopeMessageClick(messageEntity: EVIMMessageEntity)

    fun onDiscoverMessageClick(messageEntity: EVIMMessageEntity)

    fun onLiveMessageClick(messageEntity: EVIMMessageEntity)

    fun onUnsupportedMessageClick(messageEntity: EVIMMessageEntity)

    fun onMessageClick(messageEntity: EVIMMessageEntity)

    /** 发送失败的消息被点击：重新发送 */
    fun onResendMessageClick(messageEntity: EVIMMessageEntity)
}

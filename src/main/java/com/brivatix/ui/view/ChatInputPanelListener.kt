/*
 * Callbacks from the chat input panel. Only the text send carries data, the message string; the
 * voice, image, call, accost, red envelope, transfer and gift actions pass nothing.
 */
package com.brivatix.ui.view

/**
 * 聊天输入面板 [ChatInputPanelView] 的发送与各按钮回调
 */
interface ChatInputPanelListener {

    fun onChatInputPanelSendTextMessage(message: String)

    fun onChatInputPanelSendVoiceMessage()

    fun onChatInputPanelSendImageMessage()

    fun onChatInputPanelSendCall()

    fun onChatInputPanelSendAccostMessage()

    fun onChatInputPanelSendRedEnvelopeMessage()

    fun onChatInputPanelSendTransferMessage()

    fun onChatInputPanelSendGiftMessage()
}

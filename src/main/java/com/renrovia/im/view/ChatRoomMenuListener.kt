/*
 * Callbacks for the two swipe-menu actions on a chat room row and for taps on an official message
 * entry. IMChatRoomListView extends this interface and forwards the official message clicks from
 * its header to it.
 */
package com.renrovia.im.view

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.talteren.network.bean.message.MessageCenterGroupItemEntity

/**
 * 会话列表的侧滑菜单（标为已读、删除）和官方消息的点击
 */
interface ChatRoomMenuListener {

    /**
     * position is the value the swipe list reports for the row.
     */
    fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)

    fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)

    fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity)
}

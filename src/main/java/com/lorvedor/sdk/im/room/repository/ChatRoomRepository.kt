/*
 * Keeps the local cache of chat rooms for the signed-in owner in step with server lists, and
 * serves counts and lookups from it. Queries are scoped by the owner id, which is read from
 * UserSession on each call. saveChatRoomList merges server data with cached message details before
 * writing each room. The other methods pass straight through to the DAO.
 */
package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.net.response.ChatListItemEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.util.UserSession
import com.lorvedor.sdk.im.util.log
import com.lorvedor.sdk.im.util.parseIntOrDefault
import com.lorvedor.sdk.im.util.parseLongOrDefault
import entity.ChatRoomCacheEntity

object ChatRoomRepository {

    private val TAG = MessageRepository::class.java.simpleName

    /**
     * Lazy, so the database is not opened until a repository call first needs it.
     */
    private val chatRoomDao by lazy { IMDatabase.getDatabase().getSessionDao() }

    private val messageDao by lazy { IMDatabase.getDatabase().getMessageDao() }

    /**
     * Scans the owner's chat rooms and returns the lastMarkReadMessageId of the first room whose
     * remoteImId matches. With no match it returns "0", and it throws through ownerImId if no
     * owner is set.
     */
    fun getLastMessageId(remoteImId: String): String {
        TAG.log("getLastMessageId($remoteImId) ownerImId = $ownerImId")
        val session = chatRoomDao.getByOwnerImId(ownerImId)
        session.forEach {
            TAG.log("it.remoteImId = ${it.remoteImId}  remoteImId = $remoteImId  it.getLastMessageId = ${it.lastMessageId}")
            if (it.remoteImId == remoteImId) {
                TAG.log("return = ${it.lastMessageId}")
                return it.lastMarkReadMessageId
            }
        }
        return "0"
    }

    /**
     * Sums unreadCount over all the owner's rooms, each value parsed by parseIntOrDefault, so an
     * empty room list gives 0.
     */
    fun getUnreadTotal(): Int {
        val session = chatRoomDao.getByOwnerImId(ownerImId)
        var unreadTotal = 0

        session.forEach {
            with(it) {
                unreadTotal += parseIntOrDefault(unreadCount)
            }
        }
        return unreadTotal
    }


    /**
     * 保存会话数据
     * @param dbChatListItemEntity
     */
    fun saveChatRoom(dbChatListItemEntity: ChatRoomCacheEntity) {
        TAG.log("-----------------------------------------------------------------------------")
        TAG.log("| 保存聊天室数据到本地数据库(搭讪)： $dbChatListItemEntity")
        TAG.log("-----------------------------------------------------------------------------")
        chatRoomDao.insert(dbChatListItemEntity)
    }

    /**
     * A null list does nothing. For each server item it builds a cache entity, then updates the
     * existing row or inserts a new one. Unlike the other methods, it falls back to an empty owner
     * id instead of throwing when none is set.
     */
    fun saveChatRoomList(list: ArrayList<ChatListItemEntity>?) {
        TAG.log("-----------------------------------------------------------------------------")
        TAG.log("| 保存聊天室数据到本地数据库： ${list?.size} 条")
        TAG.log("-----------------------------------------------------------------------------")
        list?.forEach {
            val dbChatListItemEntity = ChatRoomCacheEntity().apply {
                lastMarkReadMessageId = it.latestMessageId ?: "0"
                lastMessageId = it.lastMessage?.messageId ?: ""
                fromImUser = it.lastMessage?.imUser ?: ""
                lastMessageType = it.lastMessage?.messageType
                lastMessageContentType = it.lastMessage?.messageContentType
                lastMessageContent = it.lastMessage?.messageContent
                lastMessageTime = it.lastMessage?.messageTime
                ownerImId = UserSession.getOwnerImId() ?: ""
                remoteImId = it.imSession ?: ""
                remoteUserAvatar = it.remoteUserAvatar ?: ""
                remoteUserNickname = it.remoteUserNickname ?: ""
                unreadCount = it.unreadCount
            }
            val local_ownerImId = UserSession.getOwnerImId() ?: ""
            val local_imSession = it.imSession ?: ""

            val local_unreadCount = parseLongOrDefault(it.unreadCount)
            val session = chatRoomDao.getByOwnerAndSession(local_ownerImId, local_imSession)
            // The first cached message the message DAO returns for this owner and room can replace
            // the server's last-message fields below.
            val local_lastMessage =
                messageDao.findByOwnerAndRemote(local_ownerImId, local_imSession).firstOrNull()
            if (session.firstOrNull() != null) {

                // An existing row takes the local message's details when that message has an id
                // other than "0" and a later time. For example, a local time of 1700 beats a
                // server time of 1600, so a sync does not overwrite a newer local message.
                if (local_lastMessage != null && local_lastMessage.getMessageId() != "0" &&
                    parseLongOrDefault(local_lastMessage.getMessageTime())
                    >
                    parseLongOrDefault(dbChatListItemEntity.getLastMessageTime())
                ) {
                    TAG.log("| 1111111  localLastMessage.messageContent = ${local_lastMessage.getMessageContent()}")
                    dbChatListItemEntity.setLastMessageId(local_lastMessage.getMessageId())
                    dbChatListItemEntity.setRemoteImId(local_lastMessage.getRemoteImId())
                    dbChatListItemEntity.setLastMessageType(local_lastMessage.getMessageType())
                    dbChatListItemEntity.setLastMessageContentType(local_lastMessage.getMessageContentType())
                    dbChatListItemEntity.setLastMessageContent(local_lastMessage.getMessageContent())
                    dbChatListItemEntity.setLastMessageTime(local_lastMessage.getMessageTime())
                }
                val update = chatRoomDao.update(dbChatListItemEntity)
                TAG.log("| 将聊天室数据[$it]更新到数据库，保存到数据的 rowId = $update")
            } else {
                // No row exists yet, so a room with an unread count above zero or with cached
                // messages is inserted as built from the server data.
                val tempMessages =
                    messageDao.findByOwnerAndRemote(
                        dbChatListItemEntity.ownerImId, dbChatListItemEntity.remoteImId
                    )

                var hasLocalMessages: Boolean = !tempMessages.isNullOrEmpty()
                if (0L >= local_unreadCount && !hasLocalMessages) {
                    // 无未读且无本地消息时，仅当本地最后一条消息类型为 5 时才插入
                    if (local_lastMessage != null &&
                        local_lastMessage.getMessageContentType() == "5"
                    ) {
                        TAG.log("| 将聊天室数据  qweqwe ")
                        dbChatListItemEntity.setLastMessageId(local_lastMessage.getMessageId())
                        dbChatListItemEntity.setRemoteImId(local_lastMessage.getRemoteImId())
                        dbChatListItemEntity.setLastMessageType(local_lastMessage.getMessageType())
                        dbChatListItemEntity.setLastMessageContentType(local_lastMessage.getMessageContentType())
                        dbChatListItemEntity.setLastMessageContent(local_lastMessage.getMessageContent())
                        dbChatListItemEntity.setLastMessageTime(local_lastMessage.getMessageTime())

                        chatRoomDao.insert(dbChatListItemEntity)
                    }
                } else {
                    val rowId = chatRoomDao.insert(dbChatListItemEntity)
                    TAG.log("| 将聊天室数据[$it]插入到数据库，保存到数据的 rowId = $rowId")
                }

            }
        }
        TAG.log("-----------------------------------------------------------------------------")
    }

    /**
     * Read fresh on each access, so a change of owner takes effect immediately. It throws when no
     * owner id is set, and the lookups and delete pass that exception on.
     */
    private val ownerImId: String
        get() = UserSession.getOwnerImId() ?: throw Exception("未设置 ownerImId")


    //region 删除
    /**
     * 删除聊天室
     */
    fun deleteChatRoom(remoteImId: String) {
        // Deletes only the current owner's room with that remote id, leaving other owners' cached
        // rooms in place.
        chatRoomDao.deleteByOwnerAndRemote(ownerImId, remoteImId)
    }
    //endregion

    //region 查询
    /**
     * 查询聊天室列表
     * @return 聊天室数据列表
     */
    fun getChatRooms(): List<ChatRoomCacheEntity> {
        // Returns only the current owner's rooms, in the order the DAO gives.
        return chatRoomDao.getByOwnerImId(ownerImId)
    }
    //endregion

}

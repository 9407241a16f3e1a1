/*
 * Fills each chat room entity in place with the remote user's name, avatar, pendant, nickname and
 * accost taken from UserInfoProvider.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.provider.UserInfoProvider

internal object EVIMChatManagerRefreshChatRoomList4 : (ArrayList<EVIMChatRoomEntity>?) -> Unit {
    override fun invoke(evimChatRoomEntities: ArrayList<EVIMChatRoomEntity>?) {
        // A null list does nothing, and the list itself is not replaced, only its items change.
        evimChatRoomEntities?.forEach { chatRoomBean ->
            val userInfo = UserInfoProvider.getUserInfo(chatRoomBean.remoteImId)
            // Rooms with no user info keep their existing values.
            if (userInfo != null) {
                chatRoomBean.remoteName = userInfo.name
                chatRoomBean.remoteUserAvatar = userInfo.avatar
                chatRoomBean.remoteUserPendant = userInfo.pendant
                chatRoomBean.remoteUserNickname = userInfo.nickname
                chatRoomBean.accost = userInfo.accost
            }
        }
    }
}

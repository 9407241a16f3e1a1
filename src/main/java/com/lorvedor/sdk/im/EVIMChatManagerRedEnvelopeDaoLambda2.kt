package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.IMDatabase
import dao.ChatRoomDao

internal object EVIMChatManagerRedEnvelopeDaoLambda2 : () -> ChatRoomDao {
    override fun invoke(): ChatRoomDao {
        // Fetched on every call from IMDatabase.getInstance(), not cached here.
        return IMDatabase.getInstance().getSessionDao()
    }
}

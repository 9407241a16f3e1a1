/*
 * Returns the chat content DAO from the IMDatabase instance each time it is invoked.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.IMDatabase
import dao.ChatContentDao

internal object EVIMChatManagerMessageDao2 : () -> ChatContentDao {
    override fun invoke(): ChatContentDao {
        return IMDatabase.getInstance().chatContentDao
    }
}

package com.lorvedor.sdk.im.net.response;

import java.util.ArrayList;

/**
 * 会话列表 (retinfo of the chat list request)
 */
public class ChatListEntity extends ArrayList<ChatListItemEntity> {
}

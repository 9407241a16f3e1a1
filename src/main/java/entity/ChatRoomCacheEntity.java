/*
 * Maps one conversation to a row of chat_room_table, keyed by the owner and remote ids together,
 * so the table holds at most one row for each pair. Besides the last message's id, sender, type,
 * content type, content and time, it keeps the last message id marked read, the remote user's
 * avatar and nickname, an unread count and the time of the last operation. The ids, avatar and
 * nickname are non-null and start empty; the other text columns are null until set.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一个会话 (furo_im.db): the last message of a chat between the owner and a remote user
 */
@Entity(tableName = "chat_room_table", primaryKeys = {"owner_im_id", "remote_im_id"})
public class ChatRoomCacheEntity {

    // A room built before any message has an empty string here rather than null.
    @ColumnInfo(name = "last_message_id")
    @NonNull
    private String lastMessageId = "";

    @ColumnInfo(name = "last_mark_read_message_id")
    @NonNull
    private String lastMarkReadMessageId = "";

    @ColumnInfo(name = "from_im_user")
    @NonNull
    private String fromImUser = "";

    // These last-message columns take the same kinds of text as the type, content type, content
    // and time of ChatMessageCacheEntity. Unlike messageTime there, lastMessageTime has no default
    // and stays null until set.
    @ColumnInfo(name = "last_message_type")
    private String lastMessageType;

    @ColumnInfo(name = "last_message_content_type")
    private String lastMessageContentType;

    @ColumnInfo(name = "last_message_content")
    private String lastMessageContent;

    @ColumnInfo(name = "last_message_time")
    private String lastMessageTime;

    // Part of the composite key on the class; Room needs key columns to be non-null, hence the
    // annotation and the empty default.
    @ColumnInfo(name = "owner_im_id")
    @NonNull
    private String ownerImId = "";

    @ColumnInfo(name = "remote_im_id")
    @NonNull
    private String remoteImId = "";

    @ColumnInfo(name = "remote_user_avatar")
    @NonNull
    private String remoteUserAvatar = "";

    @ColumnInfo(name = "remote_user_nickname")
    @NonNull
    private String remoteUserNickname = "";

    // A count kept as text and null until set. It has to be parsed, with null or a non-number
    // handled, before any arithmetic.
    @ColumnInfo(name = "unread_count")
    private String unreadCount;

    // A primitive long, 0 until set, that compares as a number: as text "900" sorts after "1000",
    // as numbers it does not.
    @ColumnInfo(name = "last_operation_time")
    private long lastOperationTime;

    @NonNull
    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(@NonNull String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    @NonNull
    public String getLastMarkReadMessageId() {
        return lastMarkReadMessageId;
    }

    public void setLastMarkReadMessageId(@NonNull String lastMarkReadMessageId) {
        this.lastMarkReadMessageId = lastMarkReadMessageId;
    }

    @NonNull
    public String getFromImUser() {
        return fromImUser;
    }

    public void setFromImUser(@NonNull String fromImUser) {
        this.fromImUser = fromImUser;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public String getLastMessageContentType() {
        return lastMessageContentType;
    }

    public void setLastMessageContentType(String lastMessageContentType) {
        this.lastMessageContentType = lastMessageContentType;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    @NonNull
    public String getOwnerImId() {
        return ownerImId;
    }

    public void setOwnerImId(@NonNull String ownerImId) {
        this.ownerImId = ownerImId;
    }

    @NonNull
    public String getRemoteImId() {
        return remoteImId;
    }

    public void setRemoteImId(@NonNull String remoteImId) {
        this.remoteImId = remoteImId;
    }

    @NonNull
    public String getRemoteUserAvatar() {
        return remoteUserAvatar;
    }

    public void setRemoteUserAvatar(@NonNull String remoteUserAvatar) {
        this.remoteUserAvatar = remoteUserAvatar;
    }

    @NonNull
    public String getRemoteUserNickname() {
        return remoteUserNickname;
    }

    public void setRemoteUserNickname(@NonNull String remoteUserNickname) {
        this.remoteUserNickname = remoteUserNickname;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastOperationTime() {
        return lastOperationTime;
    }

    public void setLastOperationTime(long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }


}

/*
 * Maps one chat message to a row of user_chat_content_table for Room. The ids for the message, its
 * sender and both sides of the conversation are non-null and start empty, so a row written before
 * they are set stores empty strings, not null. messageTime is filled with the current millisecond
 * count as text when the object is built, and a row read back gets the stored value instead.
 * sessionId, resend and needSave are @Ignore, so they live only in memory and come back as null,
 * false and true on a loaded row.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Ignore;

/**
 * 一条私聊消息 (furo_im.db)
 */
@Entity(tableName = "user_chat_content_table")
public class ChatMessageCacheEntity {

    /**
     * Room fills the key on insert while it is 0, so a new message should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    /**
     * No index or unique rule is declared on it here, so the table itself does not stop the same
     * message id being stored twice.
     */
    @ColumnInfo(name = "message_id")
    @NonNull
    private String messageId = "";

    @ColumnInfo(name = "from_im_user")
    @NonNull
    private String fromImUser = "";

    /**
     * The two type fields and the content are nullable with no default, so a message built without
     * them is stored with nulls in these columns.
     */
    @ColumnInfo(name = "message_type")
    private String messageType;

    @ColumnInfo(name = "message_content_type")
    private String messageContentType;

    @ColumnInfo(name = "message_content")
    private String messageContent;

    /** ms; a message made here (one being sent, a local notice) is of now */
    @ColumnInfo(name = "message_time")
    private String messageTime = String.valueOf(System.currentTimeMillis());

    @ColumnInfo(name = "owner_im_id")
    @NonNull
    private String ownerImId = "";

    @ColumnInfo(name = "remote_im_id")
    @NonNull
    private String remoteImId = "";

    /**
     * A primitive, so it is false until set and is stored as false rather than null.
     */
    @ColumnInfo(name = "check_sensitive_words")
    private boolean checkSensitiveWords;

    /**
     * Not stored, so a message loaded from the table has no session id until one is set again.
     */
    @Ignore
    private String sessionId;

    /** A message sent again after a failure (not stored) */
    @Ignore
    private boolean resend;

    /** false for a greeting, which is sent but not kept as the conversation's message (not stored) */
    @Ignore
    private boolean needSave = true;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@NonNull String messageId) {
        this.messageId = messageId;
    }

    @NonNull
    public String getFromImUser() {
        return fromImUser;
    }

    public void setFromImUser(@NonNull String fromImUser) {
        this.fromImUser = fromImUser;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContentType() {
        return messageContentType;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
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

    public boolean isCheckSensitiveWords() {
        return checkSensitiveWords;
    }

    public void setCheckSensitiveWords(boolean checkSensitiveWords) {
        this.checkSensitiveWords = checkSensitiveWords;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    /**
     * Because the field is not stored, a loaded row reports true here whatever was set before it
     * was written.
     */
    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }


}

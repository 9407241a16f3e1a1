/*
 * Maps one red envelope in a private chat to a row of user_chat_red_envelop_table, and is also the
 * Gson target for the envelope JSON in a message. The JSON key content fills the id field and
 * isOpened fills opened; Room stores them under id and is_opened. expireTime is not stored, so it
 * is null on a row read back from the table.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;

/**
 * 一个私聊红包 (furo_im.db); read from the message content JSON
 */
@Entity(tableName = "user_chat_red_envelop_table")
public class RedEnvelopeCacheEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    /**
     * Ties the envelope to its message. Nothing here makes it unique, so one message id may have
     * several rows.
     */
    @ColumnInfo(name = "message_id")
    @NonNull
    private String messageId = "";

    /**
     * The price is text, empty by default, so any sum needs a parse first.
     */
    @ColumnInfo(name = "price")
    @NonNull
    private String price = "";

    @ColumnInfo(name = "id")
    @SerializedName("content")
    @NonNull
    private String id = "";

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "type")
    private String type;

    /**
     * A primitive, so a missing isOpened key leaves it false.
     */
    @ColumnInfo(name = "is_opened")
    @SerializedName("isOpened")
    private boolean opened;

    @ColumnInfo(name = "mark_time")
    private String markTime;

    @Ignore
    private String expireTime;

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
    public String getPrice() {
        return price;
    }

    public void setPrice(@NonNull String price) {
        this.price = price;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }


}

package com.valvivio.video.chat_new.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One private chat message kept in the local "chat-db": its server id, the room it belongs to, who sent it,
 * its content and sending state.
 */
@Entity
public class ChatMessageEntity implements Comparable<ChatMessageEntity> {

    @Id(autoincrement = true)
    private Long id;
    private long server_id;
    private long chat_room_id;
    private boolean by_self;
    private String time_section;
    private int send_state;
    private String message_content;
    private String message_content_type;
    private long message_send_time;
    private String message_type;
    private String sender_imuser;
    private String receiver_imuser;

    @Generated(hash = 1796573416)
    public ChatMessageEntity(Long id, long server_id, long chat_room_id, boolean by_self, String time_section,
            int send_state, String message_content, String message_content_type, long message_send_time,
            String message_type, String sender_imuser, String receiver_imuser) {
        this.id = id;
        this.server_id = server_id;
        this.chat_room_id = chat_room_id;
        this.by_self = by_self;
        this.time_section = time_section;
        this.send_state = send_state;
        this.message_content = message_content;
        this.message_content_type = message_content_type;
        this.message_send_time = message_send_time;
        this.message_type = message_type;
        this.sender_imuser = sender_imuser;
        this.receiver_imuser = receiver_imuser;
    }

    @Generated(hash = 1385186404)
    public ChatMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getServer_id() {
        return this.server_id;
    }

    public void setServer_id(long server_id) {
        this.server_id = server_id;
    }

    public long getChat_room_id() {
        return this.chat_room_id;
    }

    public void setChat_room_id(long chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public boolean getBy_self() {
        return this.by_self;
    }

    public void setBy_self(boolean by_self) {
        this.by_self = by_self;
    }

    public String getTime_section() {
        return this.time_section;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public int getSend_state() {
        return this.send_state;
    }

    public void setSend_state(int send_state) {
        this.send_state = send_state;
    }

    public String getMessage_content() {
        return this.message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_content_type() {
        return this.message_content_type;
    }

    public void setMessage_content_type(String message_content_type) {
        this.message_content_type = message_content_type;
    }

    public long getMessage_send_time() {
        return this.message_send_time;
    }

    public void setMessage_send_time(long message_send_time) {
        this.message_send_time = message_send_time;
    }

    /**
     * The send time as the server and the sending screens give it: whole seconds, as text. Text that
     * is no number counts as 0.
     */
    public void setMessage_send_time(String message_send_time) {
        try {
            this.message_send_time = Long.parseLong(message_send_time.trim());
        } catch (Exception e) {
            this.message_send_time = 0;
        }
    }

    public String getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getSender_imuser() {
        return this.sender_imuser;
    }

    public void setSender_imuser(String sender_imuser) {
        this.sender_imuser = sender_imuser;
    }

    public String getReceiver_imuser() {
        return this.receiver_imuser;
    }

    public void setReceiver_imuser(String receiver_imuser) {
        this.receiver_imuser = receiver_imuser;
    }

    /**
     * Older messages first: by send time, then by server id.
     */
    @Override
    public int compareTo(ChatMessageEntity other) {
        if (message_send_time != other.message_send_time) {
            return Long.compare(message_send_time, other.message_send_time);
        }
        return Long.compare(server_id, other.server_id);
    }

}

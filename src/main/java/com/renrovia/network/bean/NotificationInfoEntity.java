/*
 * Models one notification as three nested JSON levels. The outer object keeps a "time" string and
 * a "content" object, content keeps an int "type" and a "data" object, and data carries the sender
 * and message fields. Gson fills each level from the keys in its annotations, and callers reach
 * the fields through getContent().getData(), where either step returns null when its key is
 * absent. ContentEntity and DataInfoEntity are inner, not static, classes, so code that builds one
 * by hand needs an enclosing instance, as in outer.new ContentEntity().
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class NotificationInfoEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("content")
    private ContentEntity content;

    /**
     * The outer time is a String, while the data level reads its own "time" key as a long. The two
     * are separate fields with different types.
     */
    @SerializedName("time")
    private String time;

    public final class ContentEntity implements Serializable {

        @SerializedName("data")
        private DataInfoEntity data;

        /**
         * This type belongs to the content level and is separate from the type field inside
         * DataInfoEntity. Both come from keys named "type", one level apart.
         */
        @SerializedName("type")
        private int type;

        public final class DataInfoEntity implements Serializable {

            @SerializedName("graphic")
            private String graphic;

            @SerializedName("logo")
            private String logo;

            /**
             * msgId and targetId are ints from the snake_case keys "msg_id" and "target_id", so
             * values past 2147483647 fail the parse.
             */
            @SerializedName("msg_id")
            private int msgId;

            @SerializedName("name")
            private String name;

            @SerializedName("nickname")
            private String nickname;

            /**
             * The JSON key "text" maps to notificationText as a ReplyEntity, so that key must hold
             * a JSON object, not a string.
             */
            @SerializedName("text")
            private ReplyEntity notificationText;

            @SerializedName("target_id")
            private int targetId;

            @SerializedName("time")
            private long time;

            @SerializedName("type")
            private int type;

            public final String getGraphic() {
                return this.graphic;
            }

            public final String getLogo() {
                return this.logo;
            }

            public final int getMsgId() {
                return this.msgId;
            }

            public final String getName() {
                return this.name;
            }

            public final String getNickname() {
                return this.nickname;
            }

            public final ReplyEntity getNotificationText() {
                return this.notificationText;
            }

            public final int getTargetId() {
                return this.targetId;
            }

            public final long getTime() {
                return this.time;
            }

            public final int getType() {
                return this.type;
            }

            public final void setGraphic(String graphic) {
                this.graphic = graphic;
            }

            public final void setLogo(String logo) {
                this.logo = logo;
            }

            public final void setMsgId(int msgId) {
                this.msgId = msgId;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public final void setNotificationText(ReplyEntity replyEntity) {
                this.notificationText = replyEntity;
            }

            public final void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public final void setTime(long time) {
                this.time = time;
            }

            public final void setType(int type) {
                this.type = type;
            }
        }

        public final DataInfoEntity getData() {
            return this.data;
        }

        public final int getType() {
            return this.type;
        }

        public final void setData(DataInfoEntity dataInfoEntity) {
            this.data = dataInfoEntity;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public final ContentEntity getContent() {
        return this.content;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setContent(ContentEntity contentEntity) {
        this.content = contentEntity;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}

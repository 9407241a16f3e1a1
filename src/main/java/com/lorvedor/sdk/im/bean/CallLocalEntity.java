/*
 * Gson-mapped call message record holding message ids, both IM users, several type strings and a
 * nested DataInfo with a duration. All fields are Strings except data, and DataInfo is itself
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.lorvedor.sdk.im.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CallLocalEntity implements Serializable {

    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageContentType")
    private String messageContentType;
    /**
     * data is a nested JSON object; when the key is absent Gson leaves it null and toString prints
     * data=null.
     */
    @SerializedName("data")
    private DataInfo data;
    @SerializedName("myImUser")
    private String myImUser;
    @SerializedName("messageId")
    private String messageId;
    @SerializedName("peerImUser")
    private String peerImUser;
    @SerializedName("type")
    private String type;
    @SerializedName("callType")
    private String callType;


    public final String getCallType() {
        return callType;
    }

    public final DataInfo getData() {
        return data;
    }

    public final String getMessageContentType() {
        return messageContentType;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getMessageType() {
        return messageType;
    }

    public final String getMyImUser() {
        return myImUser;
    }

    public final String getPeerImUser() {
        return peerImUser;
    }

    public final String getType() {
        return type;
    }

    public final void setCallType(String callType) {
        this.callType = callType;
    }

    public final void setData(DataInfo data) {
        this.data = data;
    }

    public final void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final void setMyImUser(String myImUser) {
        this.myImUser = myImUser;
    }

    public final void setPeerImUser(String peerImUser) {
        this.peerImUser = peerImUser;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Being static lets Gson create it without an outer instance; it must be Serializable too, or
     * serializing a CallLocalEntity with non-null data throws NotSerializableException.
     */
    public static final class DataInfo implements Serializable {
        /**
         * Typed as Object, so Gson picks the runtime type from the JSON: a number becomes a
         * Double, a string a String, an object a map; callers must check the type before use.
         */
        @SerializedName("duration")
        private Object duration;

        public final Object getDuration() {
            return duration;
        }

        public final void setDuration(Object duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "DataInfo(" +
                    "duration=" + duration +
                    ")";
        }
    }

    /**
     * Nests DataInfo's own toString, so a JSON duration of 30 prints as
     * data=DataInfo(duration=30.0).
     */
    @Override
    public String toString() {
        return "CallLocalEntity(" +
                "messageType=" + messageType +
                ", messageContentType=" + messageContentType +
                ", data=" + data +
                ", myImUser=" + myImUser +
                ", messageId=" + messageId +
                ", peerImUser=" + peerImUser +
                ", type=" + type +
                ", callType=" + callType +
                ")";
    }
}

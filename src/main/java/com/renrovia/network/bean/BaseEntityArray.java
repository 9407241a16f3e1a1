/*
 * Base for paged list responses. Gson fills count, next, start and total, and maps a users array
 * into VideoCategoryUser items. ActivityEntity extends this class, so such subclasses parse these
 * keys in addition to their own. The class is not final and is Serializable, so a subclass
 * instance serializes these fields along with its own.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public class BaseEntityArray implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("next")
    private int next;

    /**
     * start is kept as a String and next as an int, and no conversion links them here.
     */
    @SerializedName("start")
    private String start;

    @SerializedName("total")
    private int total;

    /**
     * The JSON key is users, but the field and its accessors are named videoCategoryUser. A
     * missing key leaves the field null.
     */
    @SerializedName("users")
    private ArrayList<VideoCategoryUser> videoCategoryUser;

    /**
     * This nested type must stay Serializable because its instances sit in the serializable
     * ArrayList field. A non-serializable element would make Java serialization of the parent
     * fail.
     */
    @StabilityInferred(parameters = 0)
    public static final class VideoCategoryUser implements Serializable {

        @SerializedName("logourl")
        private String logourl;

        @SerializedName("name")
        private String name;

        @SerializedName("nickname")
        private String nickname;

        public final String getLogourl() {
            return logourl;
        }

        public final String getName() {
            return name;
        }

        public final String getNickname() {
            return nickname;
        }

        public final void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }

    public final int getCount() {
        return this.count;
    }

    public final int getNext() {
        return this.next;
    }

    public final String getStart() {
        return this.start;
    }

    public final int getTotal() {
        return this.total;
    }

    public final ArrayList<VideoCategoryUser> getVideoCategoryUser() {
        return this.videoCategoryUser;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setNext(int next) {
        this.next = next;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setVideoCategoryUser(ArrayList<VideoCategoryUser> videoCategoryUser) {
        this.videoCategoryUser = videoCategoryUser;
    }

}

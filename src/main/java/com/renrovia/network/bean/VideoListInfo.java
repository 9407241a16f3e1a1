/*
 * Holds one decoded list response: a list of HotUser, a list of VideoEntity, three strings under
 * count, start and next, and a nested pair of boolean flags. Gson fills every field from the key
 * in its SerializedName annotation. Any absent list or string stays null, so callers should check
 * before iterating.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class VideoListInfo implements Serializable {
    public static final int $stable = 8;

    /**
     * count, start and next are kept as strings exactly as received, so any numeric use needs
     * parsing first.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("extensive")
    private ExtensiveEntity extensive;
    @SerializedName("next")
    private String next;
    @SerializedName("start")
    private String start;
    @SerializedName("users")
    private ArrayList<HotUser> users;
    @SerializedName("videos")
    private ArrayList<VideoEntity> videos;



    public VideoListInfo() {
        super();
    }

    public final String getCount() {
        return this.count;
    }

    public final ExtensiveEntity getExtensive() {
        return this.extensive;
    }

    public final String getNext() {
        return this.next;
    }

    public final String getStart() {
        return this.start;
    }

    public final ArrayList<HotUser> getUsers() {
        return this.users;
    }

    public final ArrayList<VideoEntity> getVideos() {
        return this.videos;
    }

    /**
     * Static nested, so Gson can create it without an outer VideoListInfo. Both flags are false
     * when their keys are absent.
     */
    @StabilityInferred(parameters = 0)
    public static final class ExtensiveEntity implements Serializable {
        public static final int $stable = 0;

        @SerializedName("infiniteLoop")
        private boolean infiniteLoop;
        @SerializedName("scrollable")
        private boolean scrollable;

        public ExtensiveEntity() {
            super();
        }

        public final boolean getInfiniteLoop() {
            return this.infiniteLoop;
        }

        public final boolean getScrollable() {
            return this.scrollable;
        }
    }
}

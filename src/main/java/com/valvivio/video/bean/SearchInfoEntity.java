/*
 * Holds one search result in three parallel groups, users, lives and videos, each with its own
 * start, count and next ints and its own list. Lives and videos share the SearchVideoEntity
 * element type and are kept apart only by which list holds them.
 */
package com.valvivio.video.bean;

import com.renrovia.network.bean.SearchUserEntity;
import com.renrovia.network.bean.SearchVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoEntity {
    private int userStart;
    private int liveStart;
    private int videoStart;
    private int userCount;
    private int liveCount;
    private int videoCount;
    private int userNext;
    private int liveNext;
    private int videoNext;
    /**
     * Each list starts as an empty ArrayList, so its getter returns a non-null list until a setter
     * passes in null.
     */
    private List<SearchUserEntity> users = new ArrayList<>();
    private List<SearchVideoEntity> lives = new ArrayList<>();
    private List<SearchVideoEntity> videos = new ArrayList<>();

    public int getLiveCount() {
        return liveCount;
    }

    public int getLiveNext() {
        return liveNext;
    }

    public int getLiveStart() {
        return liveStart;
    }

    /**
     * Returns the stored list itself, not a copy, so items added by a caller appear in this
     * object; the same holds for getUsers and getVideos.
     */
    public List<SearchVideoEntity> getLives() {
        return lives;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getUserNext() {
        return userNext;
    }

    public int getUserStart() {
        return userStart;
    }

    public List<SearchUserEntity> getUsers() {
        return users;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getVideoNext() {
        return videoNext;
    }

    public int getVideoStart() {
        return videoStart;
    }

    public List<SearchVideoEntity> getVideos() {
        return videos;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setLiveNext(int liveNext) {
        this.liveNext = liveNext;
    }

    public void setLiveStart(int liveStart) {
        this.liveStart = liveStart;
    }

    /**
     * Replaces the list reference outright; items in the old list are not carried over, and the
     * count fields are not updated to match.
     */
    public void setLives(List<SearchVideoEntity> lives) {
        this.lives = lives;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserNext(int userNext) {
        this.userNext = userNext;
    }

    public void setUserStart(int userStart) {
        this.userStart = userStart;
    }

    public void setUsers(List<SearchUserEntity> users) {
        this.users = users;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoNext(int videoNext) {
        this.videoNext = videoNext;
    }

    public void setVideoStart(int videoStart) {
        this.videoStart = videoStart;
    }

    public void setVideos(List<SearchVideoEntity> videos) {
        this.videos = videos;
    }
}

/*
 * Contact results split into five lists named allFriend, followed, friendFilter, registered and
 * unregistered, plus a next value and a retval string. Every field has a getter and setter, so
 * parsed results can be replaced list by list. A list whose key is absent stays null, not empty.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.user.UserEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ContactUserList {

    /**
     * The fully qualified name and the imported UserEntity are the same class, so the two
     * spellings in this file are interchangeable.
     */
    private List<com.valvivio.video.bean.user.UserEntity> allFriend;
    private List<UserEntity> followed;
    private List<com.valvivio.video.bean.user.UserEntity> friendFilter;
    /**
     * An int paging value that is 0 when the key is absent, so a missing key cannot be told apart
     * from a sent 0.
     */
    private int next;
    private List<UserEntity> registered;
    private String retval;
    private List<UserEntity> unregistered;

    public List<com.valvivio.video.bean.user.UserEntity> getAllFriend() {
        return allFriend;
    }

    public void setAllFriend(List<com.valvivio.video.bean.user.UserEntity> allFriend) {
        this.allFriend = allFriend;
    }

    public List<UserEntity> getFollowed() {
        return followed;
    }

    public void setFollowed(List<UserEntity> followed) {
        this.followed = followed;
    }

    public List<com.valvivio.video.bean.user.UserEntity> getFriendFilter() {
        return friendFilter;
    }

    public void setFriendFilter(List<com.valvivio.video.bean.user.UserEntity> friendFilter) {
        this.friendFilter = friendFilter;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<UserEntity> getRegistered() {
        return registered;
    }

    public void setRegistered(List<UserEntity> registered) {
        this.registered = registered;
    }

    public String getRetval() {
        return retval;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public List<UserEntity> getUnregistered() {
        return unregistered;
    }

    public void setUnregistered(List<UserEntity> unregistered) {
        this.unregistered = unregistered;
    }
}

package com.brivatix.network.bean;

import java.io.Serializable;

/**
 * 关注结果: whether the user is followed now
 */
public class FollowResponseEntity implements Serializable {

    private boolean followed;

    public boolean isFollowed() {
        return followed;
    }
}

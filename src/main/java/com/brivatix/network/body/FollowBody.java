/*
 * Carries one settable name on top of whatever BasicBody adds.
 */
package com.brivatix.network.body;

import com.brivatix.network.body.base.BasicBody;

/**
 * 关注用户: the user to follow
 */
public class FollowBody extends BasicBody {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

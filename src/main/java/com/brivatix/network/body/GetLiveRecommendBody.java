package com.brivatix.network.body;

import com.brivatix.network.body.base.BasicBody;

/**
 * 直播推荐: the user the recommendation is for
 */
public class GetLiveRecommendBody extends BasicBody {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Search scope codes: 0 all, 1 nickname (USER), 2 live, 3 video, sent as the int from getType.
 */
package com.renrovia.network.repository.enums;

/**
 * 0：全部  1 昵称   2：直播  3：视频
 */
public enum SearchType {
    ALL(0), USER(1), LIVE(2), VIDEO(3);

    private final int type;

    SearchType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

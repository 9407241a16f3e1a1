/*
 * Fixes the FollowerFansItem constructor argument at 0, so callers pass nothing.
 */
package com.valvivio.video.adapter.item;

public class HeaderItemType0 extends FollowerFansItem {
    public HeaderItemType0() {
        super(0);
    }

}

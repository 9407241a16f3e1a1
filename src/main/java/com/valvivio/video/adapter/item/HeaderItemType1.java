/*
 * Fixes the FollowerFansItem constructor argument at 1, so callers pass nothing.
 */
package com.valvivio.video.adapter.item;

public class HeaderItemType1 extends FollowerFansItem {
    public HeaderItemType1() {
        super(1);
    }

}

/*
 * A FollowerFansItem whose constructor argument is fixed at 5.
 */
package com.valvivio.video.adapter.item;

public class FixedSpanItem extends FollowerFansItem {
    public FixedSpanItem() {
        super(5);
    }
}

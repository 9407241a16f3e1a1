/*
 * A follower/fans item that passes the fixed value 4 to the FollowerFansItem constructor.
 */
package com.valvivio.video.adapter.item;

public class TypedItemFour extends FollowerFansItem {
    public TypedItemFour() {
        super(4);
    }
}

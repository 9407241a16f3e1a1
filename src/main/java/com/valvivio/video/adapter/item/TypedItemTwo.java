/*
 * A follower/fans item that passes the fixed value 2 to the FollowerFansItem constructor.
 */
package com.valvivio.video.adapter.item;

public class TypedItemTwo extends FollowerFansItem {
    public TypedItemTwo() {
        super(2);
    }
}

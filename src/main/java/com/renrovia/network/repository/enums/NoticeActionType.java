/*
 * Subscription action codes; SUBSCRIBE is 1 and UNSUBSCRIBE is 0, so ordinal() never matches the
 * code.
 */
package com.renrovia.network.repository.enums;

public enum NoticeActionType {

    SUBSCRIBE(1), UNSUBSCRIBE(0);

    private final int type;

    NoticeActionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

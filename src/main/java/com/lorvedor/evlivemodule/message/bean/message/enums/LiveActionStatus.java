/*
 * Four live action states; reordering them changes each constant's ordinal value.
 */
package com.lorvedor.evlivemodule.message.bean.message.enums;

public enum LiveActionStatus {
    NORMAL,
    INACTIVE,
    SHARING,
    UNKNOWN
}

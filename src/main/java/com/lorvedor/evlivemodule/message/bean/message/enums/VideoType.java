/*
 * Three video kinds; reordering them changes each constant's ordinal value.
 */
package com.lorvedor.evlivemodule.message.bean.message.enums;

public enum VideoType {
    LIVING,
    PLAYBACK,
    UNKNOWN
}

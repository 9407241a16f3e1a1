/*
 * Three live states; reordering them changes each constant's ordinal value.
 */
package com.lorvedor.evlivemodule.message.bean.message.enums;

public enum LiveStatus {
    UNKNOWN,
    LIVING,
    END
}

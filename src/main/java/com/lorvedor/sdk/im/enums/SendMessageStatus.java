/*
 * Eleven constants naming the states a message send can report, with ordinals following
 * declaration order.
 */
package com.lorvedor.sdk.im.enums;

public enum SendMessageStatus {
    SENDING,
    SUCCESS,
    BALANCE_NOT_ENOUGH,
    INCLUDE_SENSITIVE_WORDS,
    REMOTE_NOT_FURO_USER,
    CONTENT_IS_EMPTY,
    CONTENT_TOO_LONG,
    REMOTE_IN_YOUR_BLACKLIST,
    SELF_IN_REMOTE_BLACKLIST,
    FAIL,
    ERROR
}

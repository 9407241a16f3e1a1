/*
 * The IM connection's states. The enum has no fields or logic.
 */
package com.lorvedor.sdk.im.enums;

/**
 * IM 连接状态
 */
public enum IMSocketStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    ERROR,
    RELEASE
}

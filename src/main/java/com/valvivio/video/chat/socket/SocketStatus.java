/*
 * ordinal() runs from NOT_CONNECT at 0 to CONNECT_FAILURE at 3.
 */
package com.valvivio.video.chat.socket;

/**
 * 长连接的状态
 */
public enum SocketStatus {
    NOT_CONNECT,
    CONNECTING,
    CONNECT_SUCCESS,
    CONNECT_FAILURE
}

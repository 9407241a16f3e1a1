/*
 * Event that carries a message and a code; note that the constructor takes the message first.
 */
package com.valvivio.video.mvp.event;

public class StringIntEvent {
    public String message;
    public int code;

    public StringIntEvent(String message, int code) {
        this.code = code;
        this.message = message;
    }
}

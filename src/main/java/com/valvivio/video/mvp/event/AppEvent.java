/*
 * Generic event holder whose nested message enum has no values.
 */
package com.valvivio.video.mvp.event;

public class AppEvent<T> {
    public enum EvMessage {
    }
}

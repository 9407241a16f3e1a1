package com.valvivio.video.mvp.event;

/**
 * Posted when a gift costs more e-coins than the user holds.
 */
public class EVoucherNotEnoughEvent {
}

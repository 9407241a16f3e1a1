package com.valvivio.video.mvp.event;

/**
 * 占位事件
 */
public class PlaceholderEvent {
}

package com.valvivio.video.mvp.event;

/**
 * 一个空事件
 */
public class EmptyEvent {
}

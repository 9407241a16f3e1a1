/*
 * Event that carries a string tag and a boolean flag, both set through the constructor.
 */
package com.valvivio.video.mvp.event;

/**
 * 可以存储key 和 boolean型的包装类事件
 */
public class StringFlagEvent {
    public String tag;
    public boolean flag;

    public StringFlagEvent(String tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }
}

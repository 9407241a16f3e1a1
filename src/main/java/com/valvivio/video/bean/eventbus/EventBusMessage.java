package com.valvivio.video.bean.eventbus;

import android.os.Bundle;

/**
 * An EventBus event of the older screens: what names the event, object and the bundle carry its data.
 */
public class EventBusMessage {

    public int what;
    public Object obj;
    private final Bundle bundle = new Bundle();

    public EventBusMessage(int what) {
        this.what = what;
    }

    public EventBusMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObject() {
        return obj;
    }

    public void setObject(Object obj) {
        this.obj = obj;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

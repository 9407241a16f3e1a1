package com.valvivio.video.bean.eventbus;

import android.os.Bundle;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RefreshMainPageFragmentEvent {

    private Bundle bundle;
    private int what;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}

package com.valvivio.video.bean.statistics;

import com.ksyun.media.streamer.kit.KSYStreamer;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class LiveStateParams {

    private KSYStreamer data;

    public KSYStreamer getData() {
        return data;
    }

    public void setData(KSYStreamer data) {
        this.data = data;
    }
}

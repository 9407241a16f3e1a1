// Stand-in for KSYun streamer's DeviceInfoTools (not served; a native streaming engine): the device-info
// cache the engine fills on init; here it keeps the application context only.
package com.ksyun.media.streamer.util.device;

import android.content.Context;

public class DeviceInfoTools {
    private static final DeviceInfoTools instance = new DeviceInfoTools();
    private Context context;

    public static DeviceInfoTools getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The codec support of this device; nothing is probed here, so no hardware encoder is reported. */
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }
}

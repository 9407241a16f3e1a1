// Stand-in for Aliyun mobile push's CloudPushService (not served; a push service): there is no push
// channel here, so the device id is empty and registering fails with a "channel unavailable" error.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CloudPushService {
    private int logLevel;

    public String getDeviceId() {
        return "";
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void clearNotifications() {
    }

    public void register(Context context, CommonCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("channel_unavailable", "no push channel on this device"));
    }
}

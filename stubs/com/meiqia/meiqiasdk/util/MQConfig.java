// Stand-in for Meiqia's MQConfig (com.meiqia, not served; a customer-service chat service that is not
// rebuilt): the chat UI settings; init fails, as the support service can't be reached from here.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    public static boolean isShowClientAvatar;

    public static class ui {
        public enum MQTitleGravity { LEFT, CENTER }

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId;
    }

    public static void init(Context context, String appKey, OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "customer service unavailable"));
    }
}

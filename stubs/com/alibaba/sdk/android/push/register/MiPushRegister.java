// Stand-in for Aliyun mobile push's Xiaomi channel registration (not served; a push service): no channel here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}

// Stand-in for Aliyun mobile push's Huawei channel registration (not served; a push service): no channel here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}

// Stand-in for Alibaba Feedback's permission hook (not served): asked before the feedback page uses a
// permission that is missing.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

public interface PermissionInterrupt {
    void onInterrupt(Context context, String channelId, String[] existedPermissions, InterruptCallback callback);
}

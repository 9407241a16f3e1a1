/*
 * Hides the floating window when the system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS for the Home or
 * recent-apps key, by calling pauseFloat(false) so playback continues while the view is gone.
 * PkFloatingWindow registers it during show and unregisters it on close.
 */
package com.valvivio.video.view.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class HomeKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String log = "\u7269\u7406\u6309\u952e\u88ab\u70b9\u51fb\u4e86" + action;
        if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS,action)){
            // The "reason" extra tells which key closed the dialogs; any other reason, including
            // "lock", or a missing extra, changes nothing.
            String reason = intent.getStringExtra("reason");
            String reasonLog = "\u70b9\u51fb\u7684\u7269\u7406\u6309\u952e" + reason;
            if (TextUtils.equals("homekey", reason)) {
                // 暂停悬浮窗
                FloatWindowManager.getInstance().pauseFloat(false);
            } else if (TextUtils.equals("recentapps", reason)) {
                // 暂停悬浮窗
                FloatWindowManager.getInstance().pauseFloat(false);
            } else if (TextUtils.equals("lock", reason)) {
            }
        }
    }
}

package com.valvivio.video.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒后引导用户去系统的应用详情页手动开启。
 */
public class PermissionHelper {

    /**
     * Opens this app's page in the system settings, where the denied permissions are granted by
     * hand; with finishActivity the calling screen closes behind it.
     */
    public static void requestPermissions(Activity activity, boolean finishActivity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        if (finishActivity) {
            activity.finish();
        }
    }
}

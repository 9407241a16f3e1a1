// Stand-in for the QQ share and sign-in helper over the Tencent QQ SDK (not served; a sign-in service is not
// rebuilt): without the QQ app every call answers onNotInstall; with it, the SDK is still missing, so sign-in and
// share end in onError. No one is ever signed in through it.
package i7;

import android.app.Activity;
import android.content.pm.PackageManager;

import j7.AuthListener;
import k7.ShareListener;

public class ShareSdk {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final ShareSdk INSTANCE = new ShareSdk();

    public static ShareSdk getInstance() {
        return INSTANCE;
    }

    private static boolean installed(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void authorize(Activity activity, AuthListener listener) {
        if (!installed(activity)) {
            listener.onNotInstall();
            return;
        }
        listener.onStart();
        listener.onError(-1, "QQ SDK unavailable", null);
        listener.onFinish();
    }

    public void shareToQq(Activity activity, String title, String content, String imageUrl, String targetUrl, ShareListener listener) {
        share(activity, listener);
    }

    public void shareToQzone(Activity activity, String title, String content, String imageUrl, String targetUrl, ShareListener listener) {
        share(activity, listener);
    }

    private void share(Activity activity, ShareListener listener) {
        if (!installed(activity)) {
            listener.onNotInstall();
            return;
        }
        listener.onStart();
        listener.onError(-1, "QQ SDK unavailable", null);
    }
}

package app.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.valvivio.video.app.YZBApplication;

import app.network.NetworkPrefs;

/**
 * Shows the server's error text of a failed request as a toast, and gives the user agent the requests send.
 */
public class ToastUtil {

    public static void show(String message) {
        if (TextUtils.isEmpty(message) || YZBApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(YZBApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void handleFailure(String message) {
        show(message);
    }

    /** The user agent YZBApplication stored at start, or the system's when none was stored. */
    public static String getUserAgent() {
        String userAgent = YZBApplication.getInstance() == null ? null : NetworkPrefs.getUserAgent(YZBApplication.getInstance());
        return TextUtils.isEmpty(userAgent) ? getFallbackUserAgent() : userAgent;
    }

    public static String getFallbackUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}

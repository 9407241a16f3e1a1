// Stand-in for the Weibo SSO sign-in helper (its SDK wrapper is not served): the Weibo sign-in service can't be reached
// on this machine, so an authorization always ends in onError; the SSO handler it leaves gets the activity results.
package core.platform.auth.weibo;

import android.app.Activity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

import core.platform.auth.listener.AuthListener;

public class WeiboAuthHelper {
    private static SsoHandler ssoHandler;

    public WeiboAuthHelper(Activity activity) {
    }

    public void authorize(AuthListener listener) {
        ssoHandler = new SsoHandler();
        listener.onError();
    }

    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public void release() {
    }
}

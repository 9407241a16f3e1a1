// Stand-in for the WeChat sign-in helper (its SDK wrapper is not served): the WeChat sign-in service can't be reached on
// this machine, so an authorization always ends in onError and no account is signed in.
package core.platform.auth.weixin;

import android.content.Context;

import core.platform.auth.listener.AuthListener;

public class WeixinAuthHelper {
    public WeixinAuthHelper(Context context) {
    }

    public void authorize(AuthListener listener) {
        listener.onError();
    }

    public void release() {
    }
}

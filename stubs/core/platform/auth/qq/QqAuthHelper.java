// Stand-in for the QQ sign-in helper (its SDK wrapper is not served): the QQ sign-in service can't be reached on this
// machine, so an authorization always ends in onError and no account is signed in.
package core.platform.auth.qq;

import android.app.Activity;
import android.content.Context;

import core.platform.auth.listener.AuthListener;

public class QqAuthHelper {
    public QqAuthHelper(Context context) {
    }

    public void authorize(Activity activity, AuthListener listener) {
        listener.onError();
    }

    public void release() {
    }
}

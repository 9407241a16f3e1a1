// Stand-in for the Aliyun number-auth PhoneNumberAuthHelper (one-key phone login; not served, a carrier
// sign-in service that is not rebuilt): the environment is never available and every token request fails,
// as a sign-in stand-in must, so the app falls back to its other login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** the SDK's "failed to get a token" answer */
    private static final String TOKEN_FAILED = "{\"code\":\"600011\",\"msg\":\"one-key login unavailable\"}";
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else {
            instance.listener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void preLogin(int timeout, PreLoginResultListener preLoginListener) {
        mainHandler.post(() -> preLoginListener.onTokenFailed("", TOKEN_FAILED));
    }

    private void fail() {
        TokenResultListener current = listener;
        if (current != null) {
            mainHandler.post(() -> current.onTokenFailed(TOKEN_FAILED));
        }
    }

    public void quitLoginPage() {
    }

    public void quitAuthActivity() {
    }

    public void onDestroy() {
        listener = null;
    }
}

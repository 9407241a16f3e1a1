// Stand-in for the Aliyun number-auth (one-key phone login) TokenResultListener (not served; sign-in).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

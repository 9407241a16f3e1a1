// Stand-in for the Aliyun number-auth PreLoginResultListener (not served; sign-in).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}

// Stand-in for the Aliyun number-auth InitResult (not served; sign-in).
package com.mobile.auth.gatewayauth.model;

public class InitResult {
    private boolean canAuth;

    public boolean isCanAuth() {
        return canAuth;
    }
}

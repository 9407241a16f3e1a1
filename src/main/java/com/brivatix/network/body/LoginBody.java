/*
 * Holds a log-in request as plain settable strings on top of BasicBody's fields. The caller fills
 * only the credentials its sign-in kind uses and leaves the rest null.
 */
package com.brivatix.network.body;

import com.brivatix.network.body.base.BasicBody;

/**
 * Log-in request of the signed gateway (app/user/login, app/user/login/reg): the sign-in kind and its credentials.
 */
public class LoginBody extends BasicBody {

    /**
     * authType and phoneAuthType are free text; nothing here checks them against a set of allowed
     * values.
     */
    private String authType;

    private String phoneAuthType;

    /**
     * accessToken, refreshToken, token and phone with password sit side by side, so one class
     * carries every kind of credential.
     */
    private String accessToken;

    private String refreshToken;

    private String token;

    private String phone;

    private String password;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getPhoneAuthType() {
        return phoneAuthType;
    }

    public void setPhoneAuthType(String phoneAuthType) {
        this.phoneAuthType = phoneAuthType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

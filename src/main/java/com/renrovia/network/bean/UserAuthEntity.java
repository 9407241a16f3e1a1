/*
 * Holds a login result mapped by Gson from JSON: a token, a uid, expiry text, an int login code
 * and an auth type, with plain getters and setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserAuthEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("expire_time")
    private String expire_time;
    @SerializedName("login")
    private int login;
    @SerializedName("token")
    private String token;
    @SerializedName("authType")
    private String type = "";
    @SerializedName("uid")
    private String uid;

    public final String getExpire_time() {
        return this.expire_time;
    }

    public final int getLogin() {
        return this.login;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public final void setLogin(int login) {
        this.login = login;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}

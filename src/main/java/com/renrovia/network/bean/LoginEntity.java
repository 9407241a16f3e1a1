/*
 * Carries the login response's name, sessionId and two flags. The object is read-only after
 * parsing because only getters exist, and Gson fills the private fields by reflection.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LoginEntity implements Serializable {
    public static final int $stable = 0;
    @SerializedName("name")
    private String name;
    /**
     * A missing "needNamePassword" or "newReg" key leaves that flag false, so callers cannot tell
     * an absent key from an explicit false.
     */
    @SerializedName("needNamePassword")
    private boolean needNamePassword;
    @SerializedName("newReg")
    private boolean newReg;
    @SerializedName("sessionId")
    private String sessionId;

    public final String getName() {
        return this.name;
    }

    public final boolean getNeedNamePassword() {
        return this.needNamePassword;
    }

    public final boolean getNewReg() {
        return this.newReg;
    }

    public final String getSessionId() {
        return this.sessionId;
    }
}

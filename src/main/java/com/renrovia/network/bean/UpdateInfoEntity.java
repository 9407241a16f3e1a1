/*
 * Holds an update check result mapped by Gson from JSON: the booleans update and forceUpdate, plus
 * the new version string, its change log, a download address and an MD5 string, all read and
 * replaced through plain getters and setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UpdateInfoEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("forceUpdate")
    private boolean forceUpdate;
    @SerializedName("newMd5")
    private String newMd5;
    @SerializedName("update")
    private boolean update;
    @SerializedName("updateLog")
    private String updateLog;
    @SerializedName("updateUrl")
    private String updateUrl;
    @SerializedName("updateVersion")
    private String updateVersion;

    public final boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final String getNewMd5() {
        return this.newMd5;
    }

    public final boolean getUpdate() {
        return this.update;
    }

    public final String getUpdateLog() {
        return this.updateLog;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final String getUpdateVersion() {
        return this.updateVersion;
    }

    public final void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final void setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
    }

    public final void setUpdate(boolean update) {
        this.update = update;
    }

    public final void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public final void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public final void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}

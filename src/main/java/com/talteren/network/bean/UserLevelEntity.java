/*
 * Read-only level record that Gson fills from the key in each SerializedName; it only returns the
 * stored values and does no arithmetic on them.
 */
package com.talteren.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class UserLevelEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("currentLevel")
    private String currentLevel;
    /**
     * Experience, percent and needed experience are all strings, so any comparison or progress
     * math needs parsing first, and a missing key yields null.
     */
    @SerializedName("currentExp")
    private String currentExp;
    @SerializedName("percent")
    private String percent;
    @SerializedName("needExp")
    private String needExp;
    /**
     * Typed as Object, so Gson fills it with its generic tree values such as maps, lists, strings
     * or doubles, and callers must check the runtime type before use.
     */
    @SerializedName("levelOptions")
    private Object levelOptions;
    @SerializedName("type")
    private String type;

    public final String getCurrentExp() {
        return this.currentExp;
    }

    public final String getCurrentLevel() {
        return this.currentLevel;
    }

    public final Object getLevelOptions() {
        return this.levelOptions;
    }

    public final String getNeedExp() {
        return this.needExp;
    }

    public final String getPercent() {
        return this.percent;
    }

    public final String getType() {
        return this.type;
    }
}

/*
 * Read-only user record with a score, several levels and two stealth flags, filled by Gson from
 * the key in each SerializedName. Apart from the two boolean flags, every value is a string.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PKContributionUserEntity implements Serializable {

    /**
     * liveStealth and listStealth are separate flags. A missing key leaves either one false, and
     * nothing here combines them.
     */
    @SerializedName("liveStealth")
    private boolean liveStealth;

    @SerializedName("listStealth")
    private boolean listStealth;

    /**
     * A string, so "120" sorts before "9" in string order; numeric ranking must parse it first.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("guardianType")
    private String guardianType;

    @SerializedName("guardianLevel")
    private String guardianLevel;

    @SerializedName("logoUrl")
    private String logoUrl;

    /**
     * The key, the field and the getter all use the spelling nobelLevel.
     */
    @SerializedName("nobelLevel")
    private String nobelLevel;

    @SerializedName("level")
    private String level;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("vipLevel")
    private String vipLevel;

    @SerializedName("name")
    private String name;

    public static final int $stable = 0;

    public final String getGuardianLevel() {
        return guardianLevel;
    }

    public final String getGuardianType() {
        return guardianType;
    }

    public final String getLevel() {
        return level;
    }

    public final boolean getListStealth() {
        return listStealth;
    }

    public final boolean getLiveStealth() {
        return liveStealth;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getNobelLevel() {
        return nobelLevel;
    }

    public final String getScore() {
        return score;
    }

    public final String getVipLevel() {
        return vipLevel;
    }

}

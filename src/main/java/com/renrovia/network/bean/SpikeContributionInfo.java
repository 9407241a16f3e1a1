/*
 * Holds four String values that Gson reads from JSON: anchorNickname, rankName, needEcoin and
 * currentEcoin, with a getter and setter for each.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SpikeContributionInfo implements Serializable {
    public static final int $stable = 8;

    @SerializedName("anchorNickname")
    private String anchorNickname;

    @SerializedName("rankName")
    private String rankName;

    /**
     * needEcoin and currentEcoin are Strings, not numbers, so comparing them, say current "80"
     * against need "100", must parse them first and handle null for missing keys; compared as
     * text, "80" sorts after "100".
     */
    @SerializedName("needEcoin")
    private String needEcoin;

    @SerializedName("currentEcoin")
    private String currentEcoin;

    public final String getAnchorNickname() {
        return anchorNickname;
    }

    public final String getCurrentEcoin() {
        return currentEcoin;
    }

    public final String getNeedEcoin() {
        return needEcoin;
    }

    public final String getRankName() {
        return rankName;
    }

    public final void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public final void setCurrentEcoin(String currentEcoin) {
        this.currentEcoin = currentEcoin;
    }

    public final void setNeedEcoin(String needEcoin) {
        this.needEcoin = needEcoin;
    }

    public final void setRankName(String rankName) {
        this.rankName = rankName;
    }
}

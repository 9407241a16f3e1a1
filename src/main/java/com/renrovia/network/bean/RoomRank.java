/*
 * Wraps the "rankNum" array as a list of RankNum count and type pairs. getRankNum returns the
 * stored list itself, which is null if the key was absent.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class RoomRank implements Serializable {
    public static final int $stable = 8;

    @SerializedName("rankNum")
    private ArrayList<RankNum> rankNum;

    public final ArrayList<RankNum> getRankNum() {
        return this.rankNum;
    }
}

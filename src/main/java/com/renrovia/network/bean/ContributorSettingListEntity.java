/*
 * Wraps the "rankNum" JSON array as a list of ContributorSettingEntity, one element per array
 * entry in the same order.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class ContributorSettingListEntity implements Serializable {
   public static final int $stable = 8;

   /**
    * The list is null, not empty, when the key is absent; the setter stores the given list without
    * copying it.
    */
   @SerializedName("rankNum")
   private ArrayList<ContributorSettingEntity> rankNum;

   public final ArrayList<ContributorSettingEntity> getRankNum() {
      return this.rankNum;
   }

   public final void setRankNum(ArrayList<ContributorSettingEntity> rankNum) {
      this.rankNum = rankNum;
   }
}

/*
 * Pairs two integers, count and type, from one JSON object; ContributorSettingListEntity collects
 * these under "rankNum".
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ContributorSettingEntity implements Serializable {
   public static final int $stable = 8;

   /**
    * Both fields default to 0 when absent, so an entry with count 0 looks the same as one that
    * lacks the key.
    */
   @SerializedName("count")
   private int count;

   @SerializedName("type")
   private int type;

   public final int getCount() {
      return this.count;
   }

   public final int getType() {
      return this.type;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setType(int type) {
      this.type = type;
   }
}

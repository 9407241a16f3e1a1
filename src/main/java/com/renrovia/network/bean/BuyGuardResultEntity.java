/*
 * Carries four integer level values from a JSON response, next to whatever MyAssetEntity maps,
 * with Gson filling each field from the key in its @SerializedName.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class BuyGuardResultEntity extends MyAssetEntity {
   public static final int $stable = 8;

   /**
    * The key "anchorlevel" is all lower case, unlike "anchorLevel" in
    * ContributorBean.ContributorUser, so it must match the server exactly; if the key is absent
    * the field stays 0.
    */
   @SerializedName("anchorlevel")
   private int anchorlevel;

   @SerializedName("level")
   private int level;

   @SerializedName("vip")
   private int vip;

   @SerializedName("viplevel")
   private int viplevel;

   public final int getAnchorlevel() {
      return this.anchorlevel;
   }

   public final int getLevel() {
      return this.level;
   }

   public final int getVip() {
      return this.vip;
   }

   public final int getViplevel() {
      return this.viplevel;
   }

   public final void setAnchorlevel(int anchorlevel) {
      this.anchorlevel = anchorlevel;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setVip(int vip) {
      this.vip = vip;
   }

   public final void setViplevel(int viplevel) {
      this.viplevel = viplevel;
   }
}

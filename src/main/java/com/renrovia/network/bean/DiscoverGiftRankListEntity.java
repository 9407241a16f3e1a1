/*
 * Read-only ranking summary with a name, nickname, logo URL, ranking and diffRiceroll string, plus
 * a list of DiscoverGiftRankListItemEntity rows. There are no setters, so Gson alone fills every
 * field.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class DiscoverGiftRankListEntity implements Serializable {
   public static final int $stable = 8;

   @SerializedName("diffRiceroll")
   private String diffRiceroll;

   /**
    * The list is null when the key is absent and keeps the JSON order otherwise; the getter
    * returns the stored list, so changes made through it change this object.
    */
   @SerializedName("giftList")
   private ArrayList<DiscoverGiftRankListItemEntity> giftList;

   @SerializedName("logoUrl")
   private String logoUrl;

   @SerializedName("name")
   private String name;

   @SerializedName("nickname")
   private String nickname;

   /**
    * ranking is text, so it must be parsed before any numeric comparison.
    */
   @SerializedName("ranking")
   private String ranking;

   public final String getDiffRiceroll() {
      return this.diffRiceroll;
   }

   public final ArrayList<DiscoverGiftRankListItemEntity> getGiftList() {
      return this.giftList;
   }

   public final String getLogoUrl() {
      return this.logoUrl;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNickname() {
      return this.nickname;
   }

   public final String getRanking() {
      return this.ranking;
   }
}

/*
 * One row of DiscoverGiftRankListEntity's giftList: logo URL, name, nickname, ranking and
 * riceroll, all strings with no setters, so only Gson fills them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class DiscoverGiftRankListItemEntity implements Serializable {
   public static final int $stable = 0;

   @SerializedName("logoUrl")
   private String logoUrl;

   @SerializedName("name")
   private String name;

   @SerializedName("nickname")
   private String nickname;

   /**
    * Because ranking and riceroll are strings, sorting them as text puts "10" before "9"; parse
    * them to numbers first.
    */
   @SerializedName("ranking")
   private String ranking;

   @SerializedName("riceroll")
   private String riceroll;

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

   public final String getRiceroll() {
      return this.riceroll;
   }
}

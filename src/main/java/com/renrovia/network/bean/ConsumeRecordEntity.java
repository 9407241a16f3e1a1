/*
 * Read-only record with a description, an "ecoin" value and a time, all strings; there are no
 * setters, so only Gson assigns them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ConsumeRecordEntity implements Serializable {
   public static final int $stable = 0;

   @SerializedName("description")
   private String description;

   /**
    * The value is kept as the text received, so any arithmetic needs parsing first.
    */
   @SerializedName("ecoin")
   private String ecoin;

   @SerializedName("time")
   private String time;

   public final String getDescription() {
      return this.description;
   }

   public final String getEcoin() {
      return this.ecoin;
   }

   public final String getTime() {
      return this.time;
   }
}

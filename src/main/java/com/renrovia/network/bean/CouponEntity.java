/*
 * Maps a coupon's desc, name, num and type, all held as strings. Because even num and type are
 * strings, Gson also accepts JSON numbers there and stores 3 as "3". Callers must parse these
 * values before any arithmetic and must allow for null when a key is missing.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CouponEntity implements Serializable {
   public static final int $stable = 8;

   @SerializedName("desc")
   private String desc;

   @SerializedName("name")
   private String name;

   @SerializedName("num")
   private String num;

   @SerializedName("type")
   private String type;

   public final String getDesc() {
      return this.desc;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNum() {
      return this.num;
   }

   public final String getType() {
      return this.type;
   }

   public final void setDesc(String desc) {
      this.desc = desc;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setNum(String num) {
      this.num = num;
   }

   public final void setType(String type) {
      this.type = type;
   }
}

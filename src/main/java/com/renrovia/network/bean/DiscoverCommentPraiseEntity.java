/*
 * Read-only result with a string data field and a liked flag; there are no setters, so only Gson
 * assigns them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class DiscoverCommentPraiseEntity implements Serializable {
   public static final int $stable = 0;

   @SerializedName("data")
   private String data;

   /**
    * liked reads false when the key is missing.
    */
   @SerializedName("liked")
   private boolean liked;

   public final String getData() {
      return this.data;
   }

   public final boolean getLiked() {
      return this.liked;
   }
}

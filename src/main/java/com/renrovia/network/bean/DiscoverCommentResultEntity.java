/*
 * Read-only pair of strings, cid and replies; there are no setters, so only Gson fills them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class DiscoverCommentResultEntity implements Serializable {
   public static final int $stable = 0;

   @SerializedName("cid")
   private String cid;

   /**
    * replies is a string here, while DiscoverEntity holds "replies" as an int, so a count from
    * this class must be parsed before use.
    */
   @SerializedName("replies")
   private String replies;

   public final String getCid() {
      return this.cid;
   }

   public final String getReplies() {
      return this.replies;
   }
}

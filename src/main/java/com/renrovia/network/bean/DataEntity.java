/*
 * Holds one boolean read from the "data" key; an absent or null value reads false, the same as an
 * explicit false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class DataEntity implements Serializable {
   public static final int $stable = 8;

   @SerializedName("data")
   private boolean data;

   public final boolean getData() {
      return this.data;
   }

   public final void setData(boolean data) {
      this.data = data;
   }
}

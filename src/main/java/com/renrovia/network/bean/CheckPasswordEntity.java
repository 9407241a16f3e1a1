/*
 * Holds one boolean that Gson reads from the "init" key; it reads false when the key is missing or
 * JSON null, the same as an explicit false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CheckPasswordEntity implements Serializable {
   public static final int $stable = 8;

   @SerializedName("init")
   private boolean init;

   public final boolean getInit() {
      return this.init;
   }

   public final void setInit(boolean init) {
      this.init = init;
   }
}

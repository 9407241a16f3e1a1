/*
 * Maps a JSON object about cashing out: an availability flag, two long amounts and a text reason,
 * each filled by Gson on its own.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CashOutEntity implements Serializable {
   public static final int $stable = 8;

   /**
    * Nothing here ties this flag to the amounts or to unavailableReason; each holds whatever the
    * response sent, and the flag is false when its key is absent.
    */
   @SerializedName("available")
   private boolean available;

   /**
    * The amounts are long, so values past the int range parse without overflow; for
    * {"available":true,"availableAmount":500}, getTotalAmount() returns 0 because its key is
    * missing.
    */
   @SerializedName("availableAmount")
   private long availableAmount;

   @SerializedName("totalAmount")
   private long totalAmount;

   @SerializedName("unavailableReason")
   private String unavailableReason;

   public final boolean getAvailable() {
      return this.available;
   }

   public final long getAvailableAmount() {
      return this.availableAmount;
   }

   public final long getTotalAmount() {
      return this.totalAmount;
   }

   public final String getUnavailableReason() {
      return this.unavailableReason;
   }

   public final void setAvailable(boolean available) {
      this.available = available;
   }

   public final void setAvailableAmount(long availableAmount) {
      this.availableAmount = availableAmount;
   }

   public final void setTotalAmount(long totalAmount) {
      this.totalAmount = totalAmount;
   }

   public final void setUnavailableReason(String unavailableReason) {
      this.unavailableReason = unavailableReason;
   }
}

/*
 * Maps a JSON object holding a trace id string and an integer device flag.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class DeviceEntity implements Serializable {
   public static final int $stable = 8;

   @SerializedName("trace_id")
   private String traceId;

   /**
    * The key "isnew" maps to isNewDevice. Its getter returns the raw int, so callers compare
    * numbers, and 0 also covers a missing key.
    */
   @SerializedName("isnew")
   private int isNewDevice;

   public final String getTraceId() {
      return this.traceId;
   }

   public final int isNewDevice() {
      return this.isNewDevice;
   }

   public final void setNewDevice(int isNewDevice) {
      this.isNewDevice = isNewDevice;
   }

   public final void setTraceId(String traceId) {
      this.traceId = traceId;
   }
}

/*
 * Wraps a status code, a message and a nested CashOutEntity under the "info" key, so one Gson
 * parse builds both objects.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class CashStatusEntity implements Serializable {
   public static final int $stable = 8;

   /**
    * For {"status":0,"message":"ok"} with no "info" key, getInfo() returns null, so callers must
    * check it before reading any amount.
    */
   @SerializedName("info")
   private CashOutEntity info;

   @SerializedName("message")
   private String message;

   @SerializedName("status")
   private int status;

   public final CashOutEntity getInfo() {
      return this.info;
   }

   public final String getMessage() {
      return this.message;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setInfo(CashOutEntity info) {
      this.info = info;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(int status) {
      this.status = status;
   }
}

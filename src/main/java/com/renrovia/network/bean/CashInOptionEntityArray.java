/*
 * Holds a list of CashInOptionEntity options and a float scale, both read from one JSON object,
 * and extends BaseEntityArray.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.pay.CashInOptionEntity;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class CashInOptionEntityArray extends BaseEntityArray {
   public static final int $stable = 8;

   /**
    * Gson reads the element type from this generic field declaration. The getter and setter pass
    * this same list reference, uncopied, and it stays null when "optionlist" is absent.
    */
   @SerializedName("optionlist")
   private ArrayList<CashInOptionEntity> optionlist;

   @SerializedName("scale")
   private float scale;

   public final ArrayList<CashInOptionEntity> getOptionlist() {
      return this.optionlist;
   }

   public final float getScale() {
      return this.scale;
   }

   public final void setOptionlist(ArrayList<CashInOptionEntity> optionlist) {
      this.optionlist = optionlist;
   }

   public final void setScale(float scale) {
      this.scale = scale;
   }
}

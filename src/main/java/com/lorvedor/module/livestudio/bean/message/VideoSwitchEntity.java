/*
 * Serializable switch message. Gson reads the JSON key new_vid into vid and price into an int, so
 * the body {"price":5,"new_vid":"v2"} gives getPrice() 5 and getVid() "v2".
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class VideoSwitchEntity implements Serializable {
  public static final int $stable = 8;

  @SerializedName("price")
  private int price;

  @SerializedName("new_vid")
  private String vid;

  public final int getPrice() {
    return this.price;
  }

  public final String getVid() {
    return this.vid;
  }

  public final void setPrice(int price) {
    this.price = price;
  }

  public final void setVid(String vid) {
    this.vid = vid;
  }
}

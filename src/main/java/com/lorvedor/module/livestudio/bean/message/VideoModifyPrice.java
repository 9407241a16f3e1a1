/*
 * Price change for one video id. Gson maps the JSON key new_price to currentPrice and old_price to
 * originPrice, while vid uses its own field name as the key.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class VideoModifyPrice {
  public static final int $stable = 8;

  /**
   * Both prices are long and stay 0 when the key is absent from the input.
   */
  @SerializedName("new_price")
  private long currentPrice;

  @SerializedName("old_price")
  private long originPrice;

  private String vid;

  /**
   * Labels values with the Java field names, not the JSON keys. For example, new_price 50,
   * old_price 80 and vid a1 print as VideoModifyPrice{currentPrice=50, originPrice=80, vid='a1'}.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("VideoModifyPrice{currentPrice=");
    sb.append(this.currentPrice);
    sb.append(", originPrice=");
    sb.append(this.originPrice);
    sb.append(", vid='");
    sb.append(this.vid);
    sb.append('\'');
    sb.append('}');
    return sb.toString();
  }

  public final long getCurrentPrice() {
    return this.currentPrice;
  }

  public final long getOriginPrice() {
    return this.originPrice;
  }

  public final String getVid() {
    return this.vid;
  }

  public final void setCurrentPrice(long currentPrice) {
    this.currentPrice = currentPrice;
  }

  public final void setOriginPrice(long originPrice) {
    this.originPrice = originPrice;
  }

  public final void setVid(String vid) {
    this.vid = vid;
  }
}

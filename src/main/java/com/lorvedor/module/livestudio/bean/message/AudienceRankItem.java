/*
 * Serializable ranking entry holding two strings, name and dayCont, which Gson reads from JSON
 * keys of the same names.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AudienceRankItem implements Serializable {
  public static final int $stable = 8;

  @SerializedName("name")
  private String name;

  @SerializedName("dayCont")
  private String dayCont;

  public final String getDayCont() {
    return this.dayCont;
  }

  public final String getName() {
    return this.name;
  }

  public final void setDayCont(String dayCont) {
    this.dayCont = dayCont;
  }

  public final void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    String name = this.name;
    // Prints both fields, and a field that is null prints as the word null.
    return "AudienceRankItem(name=" + name + ", dayCont=" + this.dayCont + ")";
  }
}

/*
 * Pairs a text string with a color string, reading and writing both through plain getters and
 * setters with no format check on either.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class HtmlStyleEntity {
  public static final int $stable = 8;

  private String color;

  private String string;

  public final String getColor() {
    return this.color;
  }

  public final String getString() {
    return this.string;
  }

  public final void setColor(String color) {
    this.color = color;
  }

  public final void setString(String string) {
    this.string = string;
  }
}

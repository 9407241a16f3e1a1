/*
 * Mutable holder of three strings, ct, nk and nm, each null until set through its setter. There is
 * no constructor beyond the default one and no toString.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ShutupMsgEntity {
  public static final int $stable = 8;

  private String ct;

  private String nk;

  private String nm;

  public final String getCt() {
    return this.ct;
  }

  public final String getNk() {
    return this.nk;
  }

  public final String getNm() {
    return this.nm;
  }

  public final void setCt(String ct) {
    this.ct = ct;
  }

  public final void setNk(String nk) {
    this.nk = nk;
  }

  public final void setNm(String nm) {
    this.nm = nm;
  }
}

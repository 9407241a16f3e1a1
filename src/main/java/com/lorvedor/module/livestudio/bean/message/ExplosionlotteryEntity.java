/*
 * Serializable holder for a single int, explosion, read and written through its getter and setter;
 * it is 0 until set.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ExplosionlotteryEntity implements Serializable {
  public static final int $stable = 8;

  private int explosion;

  public final int getExplosion() {
    return this.explosion;
  }

  public final void setExplosion(int explosion) {
    this.explosion = explosion;
  }
}

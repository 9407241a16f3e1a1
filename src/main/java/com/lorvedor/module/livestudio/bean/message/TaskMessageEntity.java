/*
 * Serializable task message carrying a name, a description and three ints: current, status and
 * type. The ints default to 0 and have no range checks, so what they mean depends entirely on
 * whatever sets them.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TaskMessageEntity implements Serializable {
  public static final int $stable = 8;

  private int current;

  private String desc;

  private String name;

  private int status;

  private int type;

  public final int getCurrent() {
    return this.current;
  }

  public final String getDesc() {
    return this.desc;
  }

  public final String getName() {
    return this.name;
  }

  public final int getStatus() {
    return this.status;
  }

  public final int getType() {
    return this.type;
  }

  public final void setCurrent(int current) {
    this.current = current;
  }

  public final void setDesc(String desc) {
    this.desc = desc;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  public final void setType(int type) {
    this.type = type;
  }
}

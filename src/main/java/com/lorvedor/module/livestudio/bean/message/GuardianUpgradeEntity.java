/*
 * Serializable message body with a title, a name, message text and a list of privilege strings,
 * each null until set.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class GuardianUpgradeEntity implements Serializable {
  public static final int $stable = 8;

  private String message;

  private String name;

  /**
   * getPrivileges returns this same list, not a copy, so changes made through the returned list
   * change this object; setPrivileges stores the caller's list the same way.
   */
  private ArrayList<String> privileges;

  private String title;

  public final String getMessage() {
    return this.message;
  }

  public final String getName() {
    return this.name;
  }

  public final ArrayList<String> getPrivileges() {
    return this.privileges;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setMessage(String message) {
    this.message = message;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPrivileges(ArrayList<String> privileges) {
    this.privileges = privileges;
  }

  public final void setTitle(String title) {
    this.title = title;
  }
}

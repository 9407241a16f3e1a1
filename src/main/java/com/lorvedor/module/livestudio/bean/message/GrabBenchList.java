/*
 * Mutable record of one numbered entry: its number no, whether a user is on it, and that user's
 * logo, name and nickname. The no-argument constructor leaves no at 0, and the int constructor
 * sets only no, so either way hasUser starts false and the strings start null.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class GrabBenchList {
  public static final int $stable = 8;

  private boolean hasUser;
  private String logoUrl;
  private String name;
  private String nickname;
  private int no;

  public GrabBenchList() {
  }

  public GrabBenchList(int no) {
    this.no = no;
  }

  public final boolean getHasUser() {
    return this.hasUser;
  }

  public final String getLogoUrl() {
    return this.logoUrl;
  }

  public final String getName() {
    return this.name;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final int getNo() {
    return this.no;
  }

  public final void setHasUser(boolean hasUser) {
    this.hasUser = hasUser;
  }

  public final void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public final void setNo(int no) {
    this.no = no;
  }
}

package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

/**
 * 贵族开通或升级消息
 */
@StabilityInferred(parameters = 0)
public final class NobleOpenMessageEntity implements Serializable {
  public static final int $stable = 8;

  /** 编码 */
  private String name;

  /** 用户昵称 */
  private String nickname;

  /** 贵族等级 */
  private int noble_level;

  /** 贵族名称 */
  private String noble_name;

  /**
   * All three flags are false until set.
   */
  private boolean isLive_stealth;

  private boolean isList_stealth;

  private boolean isRoom_show;

  public final String getName() {
    return this.name;
  }

  public final String getNickname() {
    return this.nickname;
  }

  /**
   * Plain int with no range check; it is 0 until set.
   */
  public final int getNoble_level() {
    return this.noble_level;
  }

  public final String getNoble_name() {
    return this.noble_name;
  }

  public final boolean isList_stealth() {
    return this.isList_stealth;
  }

  public final boolean isLive_stealth() {
    return this.isLive_stealth;
  }

  public final boolean isRoom_show() {
    return this.isRoom_show;
  }

  public final void setList_stealth(boolean isList_stealth) {
    this.isList_stealth = isList_stealth;
  }

  public final void setLive_stealth(boolean isLive_stealth) {
    this.isLive_stealth = isLive_stealth;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public final void setNoble_level(int nobleLevel) {
    this.noble_level = nobleLevel;
  }

  public final void setNoble_name(String nobleName) {
    this.noble_name = nobleName;
  }

  public final void setRoom_show(boolean isRoom_show) {
    this.isRoom_show = isRoom_show;
  }
}

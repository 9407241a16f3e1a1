/*
 * Mutable message body with four string fields, content, name, nickname and sys_msg, each null
 * until set. The accessors for sys_msg keep the field's underscore form.
 */
package com.lorvedor.module.livestudio.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class KickUserMessage {
  public static final int $stable = 8;

  private String content;

  private String name;

  private String nickname;

  private String sys_msg;

  public final String getContent() {
    return this.content;
  }

  public final String getName() {
    return this.name;
  }

  public final String getNickname() {
    return this.nickname;
  }

  public final String getSys_msg() {
    return this.sys_msg;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * The parameter is named sysMsg, but the value is written to sys_msg.
   */
  public final void setSys_msg(String sysMsg) {
    this.sys_msg = sysMsg;
  }
}

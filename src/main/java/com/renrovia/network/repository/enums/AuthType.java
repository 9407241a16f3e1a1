/*
 * Login channels paired with the string sent for each; WECHAT sends "weixin", not its constant
 * name.
 */
package com.renrovia.network.repository.enums;

public enum AuthType {
    PHONE("phone"), SINA("sina"), QQ("qq"), WECHAT("weixin");

    private final String type;

    AuthType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}

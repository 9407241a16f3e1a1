/*
 * Account type strings for SMS verification; the values match AuthType's, with WEIXIN matching
 * AuthType.WECHAT.
 */
package com.renrovia.network.repository.enums;

public enum SMSVerifyAuthType {
    PHONE("phone"), SINA("sina"), QQ("qq"), WEIXIN("weixin");

    private final String type;

    SMSVerifyAuthType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}

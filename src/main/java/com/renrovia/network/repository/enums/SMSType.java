/*
 * Integer codes for why an SMS verification is sent, REGISTER at 0 up to WITHDRAWAL at 7; callers
 * send getType(), not the ordinal.
 */
package com.renrovia.network.repository.enums;

/**
 * 短信验证类型
 */
public enum SMSType {
    REGISTER(0), FORGET_PASSWORD(1), OTHER_BIND(2), WEBPAGE_REGISTER(3), ALiPAY_AUTH(4), PHONE_BIND(5), BANK_CARD_BIND(6), WITHDRAWAL(7), LOG_OFF(1);
    private final int type;

    SMSType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

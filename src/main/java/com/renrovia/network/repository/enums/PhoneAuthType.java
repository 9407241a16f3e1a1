/*
 * Phone login or register modes, password or quick, each sent as its upper-case constant name.
 */
package com.renrovia.network.repository.enums;

/**
 * 手机登陆、注册的方式（不是用于三方登陆）
 */
public enum PhoneAuthType {
    PASSWORD("PASSWORD"), QUICK("QUICK");
    private final String type;

    PhoneAuthType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}

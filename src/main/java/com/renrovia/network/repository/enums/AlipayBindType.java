/*
 * Integer codes for the Alipay bind step: 1 for the first binding, 2 for changing an existing one.
 */
package com.renrovia.network.repository.enums;

//1:第一次进入绑定 2:绑定后修改
public enum AlipayBindType {

    BIND(1), CHANGE(2);

    private final int type;

    AlipayBindType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

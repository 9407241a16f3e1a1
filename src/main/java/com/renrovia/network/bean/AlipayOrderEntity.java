/*
 * Holds one order string. Without a SerializedName, Gson's default naming reads it from a JSON key
 * named exactly order.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AlipayOrderEntity implements Serializable {

    private String order;

    public final String getOrder() {
        return this.order;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

}

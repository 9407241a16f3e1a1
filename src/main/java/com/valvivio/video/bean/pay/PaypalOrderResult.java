package com.valvivio.video.bean.pay;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class PaypalOrderResult {

    private String orderId;
    private String token;

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}

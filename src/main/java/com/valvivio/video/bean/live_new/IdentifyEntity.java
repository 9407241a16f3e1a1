/*
 * Plain holder of an int price and two flags, identify and available; all default to 0 or false,
 * and nothing links price to either flag or checks its range.
 */
package com.valvivio.video.bean.live_new;

public class IdentifyEntity {
    private int price;
    private boolean identify;
    private boolean available;

    public int getPrice() {
        return price;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isIdentify() {
        return identify;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setIdentify(boolean identify) {
        this.identify = identify;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

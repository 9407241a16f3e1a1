package com.valvivio.video.bean.live_new;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloQuestionEntity {

    public String price;
    public String title;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

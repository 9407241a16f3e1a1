package com.valvivio.video.bean.gift;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class BinaryValueEntity {

    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Describes one item of a "more" panel: an image and a name held as int values, a visibility flag
 * and a click position. All four are set by the constructor and stay open to change through public
 * fields or setters.
 */
package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ShowMoreBean {

    public int clickPosition;
    public int imageUrl;
    public boolean isShow;
    public int name;

    /**
     * The arguments come in the order imageUrl, name, isShow, clickPosition, which differs from
     * the field order.
     */
    public ShowMoreBean(int imageUrl, int name, boolean isShow, int clickPosition) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.isShow = isShow;
        this.clickPosition = clickPosition;
    }


    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }
}

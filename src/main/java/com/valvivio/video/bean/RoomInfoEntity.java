package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class RoomInfoEntity {

    private String bullet_desc;
    private boolean isShow_bullet;
    private com.talteren.network.bean.SeatInfoEntity seat_info;

    public com.talteren.network.bean.SeatInfoEntity getSeat_info() {
        return seat_info;
    }

    public String getBullet_desc() {
        return bullet_desc;
    }

    public void setBullet_desc(String bullet_desc) {
        this.bullet_desc = bullet_desc;
    }

    public boolean isShow_bullet() {
        return isShow_bullet;
    }

    public void setShow_bullet(boolean isShow_bullet) {
        this.isShow_bullet = isShow_bullet;
    }
}

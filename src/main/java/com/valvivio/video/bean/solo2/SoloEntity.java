/*
 * One profile card of a solo list. Gson uses the no-argument constructor, while the nine-argument
 * one builds a card locally. SoloReverseCallEntity holds one as mlInfo, and since both are
 * Serializable the pair can go through Java serialization together.
 */
package com.valvivio.video.bean.solo2;

import java.io.Serializable;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SoloEntity implements Serializable {

    private String birthday;
    private String gender;
    private String imageUrl;
    /**
     * Public with no accessor, so it is read and written directly. Neither constructor sets it, so
     * it starts false.
     */
    public boolean isPlayer;
    private boolean isReverseCall;
    private String location;
    private String logoUrl;
    /**
     * No setter exists, and the nine-argument constructor leaves this null, so only Gson gives a
     * card its mlId.
     */
    private String mlId;
    private String name;
    private String nickname;
    private int price;
    private int status;
    /**
     * Like isPlayer, this is public and set directly. Neither constructor touches it, so it starts
     * at 0.
     */
    public int typePinner;

    public SoloEntity() {
    }

    public SoloEntity(String name, String nickname, String logoUrl, String imageUrl, String gender, String birthday,
                      String location, int price, int status) {
        this.name = name;
        this.nickname = nickname;
        this.logoUrl = logoUrl;
        this.imageUrl = imageUrl;
        this.gender = gender;
        this.birthday = birthday;
        this.location = location;
        this.price = price;
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public boolean isReverseCall() {
        return isReverseCall;
    }

    public void setReverseCall(boolean isReverseCall) {
        this.isReverseCall = isReverseCall;
    }

    public String getMlId() {
        return mlId;
    }
}

/*
 * Holds one list entry read from JSON. Gson fills the private fields by their names, except
 * specialType, which comes from the special_type key.
 */
package com.brivatix.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人中心列表的一项: title and icon, the page it opens and how that page shows
 */
public class PersonalListItemEntity implements Serializable {

    private String id;
    private String title;
    private String icon;
    private String url;
    /**
     * specialType is an Integer, so it stays null when the key is absent; share is a primitive and
     * falls back to false.
     */
    @SerializedName("special_type")
    private Integer specialType;
    private boolean share;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public Integer getSpecialType() {
        return specialType;
    }

    public boolean isShare() {
        return share;
    }
}

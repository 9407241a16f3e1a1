package com.renrovia.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A talk (topic) attached to a moment: id, name, description and the count of moments, all
 * strings as the server sends them.
 */
public class TalkEntity implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("trendTotal")
    private String trendTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTrendTotal() {
        return trendTotal;
    }

    public void setTrendTotal(String trendTotal) {
        this.trendTotal = trendTotal;
    }
}

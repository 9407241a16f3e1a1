/*
 * Holds five String values read by Gson from the keys logo, name, description, id and trendTotal,
 * with getters for all of them.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class TalkDetailsEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("logo")
    private String logo;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * id is a String, so a numeric JSON id such as 42 is stored as "42".
     */
    @SerializedName("id")
    private String id;

    @SerializedName("trendTotal")
    private String trendTotal;

    public final String getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getName() {
        return name;
    }

    public final String getTrendTotal() {
        return trendTotal;
    }

    /**
     * The sole setter, so name is the one field other code can change after parsing; the rest keep
     * what Gson read.
     */
    public final void setName(String name) {
        this.name = name;
    }
}

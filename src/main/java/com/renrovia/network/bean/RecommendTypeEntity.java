/*
 * An id and title pair, both strings, read by Gson from JSON and changeable through setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class RecommendTypeEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * The id is a string, so compare it with equals rather than ==; it is null when the key is
     * missing.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}

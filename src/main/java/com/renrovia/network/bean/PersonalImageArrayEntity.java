/*
 * Wraps the "list" array of a JSON response as PersonalImageEntity items, on top of whatever
 * BaseEntityArray holds.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class PersonalImageArrayEntity extends BaseEntityArray {
    public static final int $stable = 8;

    /**
     * Null if "list" is absent; getImages hands out this very list, not a copy.
     */
    @SerializedName("list")
    private ArrayList<PersonalImageEntity> images;

    public final ArrayList<PersonalImageEntity> getImages() {
        return this.images;
    }

    public final void setImages(ArrayList<PersonalImageEntity> images) {
        this.images = images;
    }
}

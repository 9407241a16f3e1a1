/*
 * Holds two lists of ItemEntity, genderList and ageList, that Gson reads from JSON; each item
 * pairs a name with an id, both kept as Strings.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class SocialFilterEntity implements Serializable {
    public static final int $stable = 8;

    @SerializedName("genderList")
    private ArrayList<ItemEntity> genderList;

    @SerializedName("ageList")
    private ArrayList<ItemEntity> ageList;

    public final ArrayList<ItemEntity> getAgeList() {
        return ageList;
    }

    public final ArrayList<ItemEntity> getGenderList() {
        return genderList;
    }

    /**
     * Declared as an inner class, not static, so each ItemEntity belongs to an enclosing
     * SocialFilterEntity instance; it has getters only, so name and id are set by parsing alone.
     */
    public final class ItemEntity implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private String id;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
    }
}

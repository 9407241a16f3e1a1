/*
 * Models a place hierarchy decoded from JSON: a named entry holds CityEntity items, and each city
 * holds its own name and a list of area strings. getPickerViewText gives the entry's name as its
 * picker text.
 */
package com.brivatix.ui.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import com.contrarywind.interfaces.IPickerViewData;

@StabilityInferred(parameters = 0)
public final class LocationEntity implements Serializable, IPickerViewData {
    @SerializedName("name")
    private final String name;

    @SerializedName("city")
    private final ArrayList<CityEntity> city = new ArrayList<>();

    /**
     * The no-argument constructor sets name to a non-null value, so a JSON object without a name
     * key still yields a non-null name.
     */
    public LocationEntity() {
        name = "";
    }

    @StabilityInferred(parameters = 0)
    public static final class CityEntity implements Serializable {
        @SerializedName("name")
        private final String name;

        @SerializedName("area")
        private final ArrayList<String> area = new ArrayList<>();

        public CityEntity() {
            name = "";
        }

        public final ArrayList<String> getArea() {
            return area;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove cities change this
     * entity.
     */
    public final ArrayList<CityEntity> getCity() {
        return city;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}

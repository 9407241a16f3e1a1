/*
 * Read-only item built from the JSON keys h5, thumb and title, all strings mapped by Gson. The
 * class does nothing beyond returning them, and any absent key leaves null.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class LiveActivityEntity implements Serializable {

    @SerializedName("h5")
    private String h5;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    public static final int $stable = 0;

    public final String getH5() {
        return h5;
    }

    public final String getThumb() {
        return thumb;
    }

    public final String getTitle() {
        return title;
    }


}

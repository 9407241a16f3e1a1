/*
 * Holds rule text as a list of RulesContentItemEntity sections under the JSON key "content", each
 * with a title and lines of description.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class RulesContentEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Null if "content" is missing; the getter returns this same list.
     */
    @SerializedName("content")
    private ArrayList<RulesContentItemEntity> content;

    public final ArrayList<RulesContentItemEntity> getContent() {
        return this.content;
    }

    public final void setContent(ArrayList<RulesContentItemEntity> content) {
        this.content = content;
    }
}

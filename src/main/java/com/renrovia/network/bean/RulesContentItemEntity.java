/*
 * One rules section: a title and a desc list of strings, both read by Gson and replaceable through
 * setters.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class RulesContentItemEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Declared as List. Null means "desc" was missing, while an empty list means an empty array
     * was sent.
     */
    @SerializedName("desc")
    private List<String> desc;

    @SerializedName("title")
    private String title;

    public final List<String> getDesc() {
        return this.desc;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}

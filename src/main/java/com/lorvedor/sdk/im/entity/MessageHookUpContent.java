/*
 * Gson data holder for a hook-up message's body, with two String fields and a nullable Integer
 * type bound to JSON keys of the same names. Instances are Serializable and exposed only through
 * getters and setters.
 */
package com.lorvedor.sdk.im.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageHookUpContent implements Serializable {
    public static final int $stable = 8;
    @SerializedName("content")
    private String content;

    @SerializedName("message")
    private String message;
    /**
     * Boxed, so a missing "type" key leaves null; unboxing the getter's result without a null
     * check throws NullPointerException.
     */
    @SerializedName("type")
    private Integer type;

    public static void getContent$annotations() {
    }

    public final String getContent() {
        return this.content;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}

/*
 * Holds one exchange item as the server sends it: a from side (fromType, fromNum), a to side
 * (toType, toNum, toName), an id, a targetId, an image URL, a unit, an expiry and a hint message.
 * Gson fills every field by key through the no-arg constructor, and the class has getters only, so
 * an instance serves as a read-only snapshot of one response item.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class ExchangeEntity implements java.io.Serializable {
    public static final int $stable = 0;
    /**
     * expire is kept as raw text and never parsed into a time type here, so its format is whatever
     * the server sends.
     */
    @com.google.gson.annotations.SerializedName(value = "expire")
    private java.lang.String expire;
    /**
     * Counts such as fromNum and toNum arrive and stay as strings, so any caller that does
     * arithmetic must parse them itself and handle null or non-numeric text there.
     */
    @com.google.gson.annotations.SerializedName(value = "fromNum")
    private java.lang.String fromNum;
    @com.google.gson.annotations.SerializedName(value = "fromType")
    private java.lang.String fromType;
    @com.google.gson.annotations.SerializedName(value = "hintMsg")
    private java.lang.String hintMsg;
    @com.google.gson.annotations.SerializedName(value = "id")
    private java.lang.String id;
    @com.google.gson.annotations.SerializedName(value = "imageUrl")
    private java.lang.String imageUrl;
    @com.google.gson.annotations.SerializedName(value = "targetId")
    private java.lang.String targetId;
    @com.google.gson.annotations.SerializedName(value = "toName")
    private java.lang.String toName;
    @com.google.gson.annotations.SerializedName(value = "toNum")
    private java.lang.String toNum;
    @com.google.gson.annotations.SerializedName(value = "toType")
    private java.lang.String toType;
    @com.google.gson.annotations.SerializedName(value = "unit")
    private java.lang.String unit;
    
    /**
     * No defaults are set here, so every field absent from the JSON stays null after Gson parses
     * it.
     */
    public ExchangeEntity() {
        super();
    }
    
    public final java.lang.String getExpire() {
        return expire;
    }
    
    public final java.lang.String getFromNum() {
        return fromNum;
    }
    
    public final java.lang.String getFromType() {
        return fromType;
    }
    
    public final java.lang.String getHintMsg() {
        return hintMsg;
    }
    
    public final java.lang.String getId() {
        return id;
    }
    
    public final java.lang.String getImageUrl() {
        return imageUrl;
    }
    
    public final java.lang.String getTargetId() {
        return targetId;
    }
    
    public final java.lang.String getToName() {
        return toName;
    }
    
    public final java.lang.String getToNum() {
        return toNum;
    }
    
    public final java.lang.String getToType() {
        return toType;
    }
    
    public final java.lang.String getUnit() {
        return unit;
    }
}

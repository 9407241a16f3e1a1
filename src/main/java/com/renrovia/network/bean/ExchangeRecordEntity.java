/*
 * Read-only record with a description, a num and a time, all kept as the raw strings Gson reads
 * from the keys of the same names; absent keys leave the fields null.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class ExchangeRecordEntity implements java.io.Serializable {
    public static final int $stable = 0;
    @com.google.gson.annotations.SerializedName(value = "description")
    private java.lang.String description;
    /**
     * num is text, not a number, so sorting or summing records needs explicit parsing by the
     * caller.
     */
    @com.google.gson.annotations.SerializedName(value = "num")
    private java.lang.String num;
    @com.google.gson.annotations.SerializedName(value = "time")
    private java.lang.String time;
    
    public ExchangeRecordEntity() {
        super();
    }
    
    public final java.lang.String getDescription() {
        return description;
    }
    
    public final java.lang.String getNum() {
        return num;
    }
    
    public final java.lang.String getTime() {
        return time;
    }
}

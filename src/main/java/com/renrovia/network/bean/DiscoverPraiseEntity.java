/*
 * Read-only data string and liked flag that Gson fills from the JSON keys of the same names.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class DiscoverPraiseEntity implements java.io.Serializable {
    public static final int $stable = 0;
    @com.google.gson.annotations.SerializedName(value = "data")
    private final java.lang.String data;
    @com.google.gson.annotations.SerializedName(value = "liked")
    private boolean liked;
    
    public DiscoverPraiseEntity() {
        super();
        // Gson runs this no-arg constructor before reading, so data keeps "0" when the payload has
        // no data key, and liked then defaults to false.
        data = "0";
    }
    
    public final java.lang.String getData() {
        return data;
    }
    
    public final boolean getLiked() {
        return liked;
    }
}

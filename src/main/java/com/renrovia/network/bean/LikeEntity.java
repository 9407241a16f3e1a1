/*
 * Mutable holder of one int that Gson reads from the data key.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class LikeEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * Reads as 0 on a fresh instance or when the data key is missing.
     */
    @com.google.gson.annotations.SerializedName(value = "data")
    private int data;
    
    public LikeEntity() {
        super();
    }
    
    public final int getData() {
        return data;
    }
    
    public final void setData(int data) {
        this.data = data;
    }
}

/*
 * Immutable wrapper around the single boolean result key.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GuessBetsResultEntity implements java.io.Serializable {
    public static final int $stable = 0;
    @com.google.gson.annotations.SerializedName(value = "result")
    private final boolean result;
    
    /**
     * There is no no-arg constructor, so Gson by default bypasses this one, and a response without
     * result reads as false.
     */
    public GuessBetsResultEntity(boolean result) {
        super();
        this.result = result;
    }
    
    public final boolean getResult() {
        return result;
    }
}

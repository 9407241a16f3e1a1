/*
 * Mutable pair of duration and score strings, filled by Gson from the keys of the same names.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class HourBox implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * Both values are kept as text, so callers must parse them for any arithmetic, and a missing
     * key leaves the field null.
     */
    @com.google.gson.annotations.SerializedName(value = "duration")
    private java.lang.String duration;
    @com.google.gson.annotations.SerializedName(value = "score")
    private java.lang.String score;
    
    public HourBox() {
        super();
    }
    
    public final java.lang.String getDuration() {
        return duration;
    }
    
    public final java.lang.String getScore() {
        return score;
    }
    
    public final void setDuration(java.lang.String duration) {
        this.duration = duration;
    }
    
    public final void setScore(java.lang.String score) {
        this.score = score;
    }
}

/*
 * Holds four ints, bindPhone, certification, imageVideo and qualification, that Gson fills from
 * the keys of the same names and that each setter can replace.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class LiveAuthEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * All four are ints rather than booleans, so their meaning rests on numbers the server
     * defines. None are checked here, and a missing key reads as 0, the same as a 0 the server
     * sent.
     */
    @com.google.gson.annotations.SerializedName(value = "bindPhone")
    private int bindPhone;
    @com.google.gson.annotations.SerializedName(value = "certification")
    private int certification;
    @com.google.gson.annotations.SerializedName(value = "imageVideo")
    private int imageVideo;
    @com.google.gson.annotations.SerializedName(value = "qualification")
    private int qualification;
    
    public LiveAuthEntity() {
        super();
    }
    
    public final int getBindPhone() {
        return bindPhone;
    }
    
    public final int getCertification() {
        return certification;
    }
    
    public final int getImageVideo() {
        return imageVideo;
    }
    
    public final int getQualification() {
        return qualification;
    }
    
    public final void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }
    
    public final void setCertification(int certification) {
        this.certification = certification;
    }
    
    public final void setImageVideo(int imageVideo) {
        this.imageVideo = imageVideo;
    }
    
    public final void setQualification(int qualification) {
        this.qualification = qualification;
    }
}

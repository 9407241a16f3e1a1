/*
 * Immutable triple of the ints peaNumber, personCount and totalAmount, set either by this
 * constructor or by Gson from the keys of the same names.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GuessAssetsEntity implements java.io.Serializable {
    public static final int $stable = 0;
    @com.google.gson.annotations.SerializedName(value = "peaNumber")
    private final int peaNumber;
    @com.google.gson.annotations.SerializedName(value = "personCount")
    private final int personCount;
    @com.google.gson.annotations.SerializedName(value = "totalAmount")
    private final int totalAmount;
    
    /**
     * There is no no-arg constructor, so Gson by default creates instances without calling this
     * one and then sets the final fields by reflection; any value missing from the JSON therefore
     * comes out as 0.
     */
    public GuessAssetsEntity(int peaNumber, int personCount, int totalAmount) {
        super();
        this.peaNumber = peaNumber;
        this.personCount = personCount;
        this.totalAmount = totalAmount;
    }
    
    public final int getPeaNumber() {
        return peaNumber;
    }
    
    public final int getPersonCount() {
        return personCount;
    }
    
    public final int getTotalAmount() {
        return totalAmount;
    }
}

/*
 * Holds the state of a gift wish, filled by Gson from the JSON keys named on each field. Unlike
 * the read-only response types, every field has a setter, so an existing instance can be updated
 * in place as progress changes instead of being rebuilt. No setter checks its input or updates
 * other fields to match.
 */
package com.talteren.network.bean.studio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class WishInfo implements Serializable {
    public static final int $stable = 8;

    @SerializedName("active")
    private boolean active;
    /**
     * boostPeople is a count and boostPeopleList a separate list. Their setters are independent,
     * so the count need not equal the list's size.
     */
    @SerializedName("boostPeople")
    private int boostPeople;
    @SerializedName("boostPeopleList")
    private List<String> boostPeopleList;
    /**
     * currentNum is progress toward totalNum. For example, 30 of 100 gives 30% filled, and a
     * totalNum of 0 must be guarded against before dividing.
     */
    @SerializedName("currentNum")
    private long currentNum;
    /**
     * A long with no unit stated here, so a caller comparing it with the clock must use the
     * server's unit.
     */
    @SerializedName("expireAt")
    private long expireAt;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("giftPic")
    private String giftPic;
    /**
     * The price is a string, not a number, so it is shown as given and must be parsed before any
     * arithmetic.
     */
    @SerializedName("giftPrice")
    private String giftPrice;
    @SerializedName("totalNum")
    private long totalNum;
    @SerializedName("wishId")
    private int wishId;

    public final boolean getActive() {
        return active;
    }

    public final int getBoostPeople() {
        return boostPeople;
    }

    public final List<String> getBoostPeopleList() {
        return boostPeopleList;
    }

    public final long getCurrentNum() {
        return currentNum;
    }

    public final long getExpireAt() {
        return expireAt;
    }

    public final String getGiftName() {
        return giftName;
    }

    public final String getGiftPic() {
        return giftPic;
    }

    public final String getGiftPrice() {
        return giftPrice;
    }

    public final long getTotalNum() {
        return totalNum;
    }

    public final int getWishId() {
        return wishId;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setBoostPeople(int boostPeople) {
        this.boostPeople = boostPeople;
    }

    /**
     * Stores the caller's list reference as is and accepts null.
     */
    public final void setBoostPeopleList(List<String> boostPeopleList) {
        this.boostPeopleList = boostPeopleList;
    }

    public final void setCurrentNum(long currentNum) {
        this.currentNum = currentNum;
    }

    public final void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public final void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public final void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public final void setWishId(int wishId) {
        this.wishId = wishId;
    }

}

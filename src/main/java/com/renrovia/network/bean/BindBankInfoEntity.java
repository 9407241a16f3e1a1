/*
 * Bound bank account record parsed by Gson, with a getter and a setter for each field.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class BindBankInfoEntity implements Serializable {

    @SerializedName("accountName")
    private String accountName;

    /**
     * accountNo and displayBankNo come from separate keys. No masking or formatting is done here
     * to derive one from the other.
     */
    @SerializedName("accountNo")
    private String accountNo;

    /**
     * createAt and updatedAt stay as raw strings and are not parsed into dates here.
     */
    @SerializedName("createAt")
    private String createAt;

    /**
     * The JSON key deleted maps to the field isDeleted, which is read through isDeleted() and
     * written through setDeleted. A missing key reads as false.
     */
    @SerializedName("deleted")
    private boolean isDeleted;

    @SerializedName("displayBankNo")
    private String displayBankNo;

    /**
     * id is an int and reads 0 when its key is absent.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("openBankName")
    private String openBankName;

    @SerializedName("openBankNo")
    private String openBankNo;

    @SerializedName("updatedAt")
    private String updatedAt;


    public final String getAccountName() {
        return accountName;
    }

    public final String getAccountNo() {
        return accountNo;
    }

    public final String getCreateAt() {
        return createAt;
    }

    public final boolean isDeleted() {
        return isDeleted;
    }

    public final String getDisplayBankNo() {
        return displayBankNo;
    }

    public final int getId() {
        return id;
    }

    public final String getOpenBankName() {
        return openBankName;
    }

    public final String getOpenBankNo() {
        return openBankNo;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public final void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public final void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setDisplayBankNo(String displayBankNo) {
        this.displayBankNo = displayBankNo;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public final void setOpenBankNo(String openBankNo) {
        this.openBankNo = openBankNo;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}

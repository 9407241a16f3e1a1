/*
 * Combines account, real-name and phone strings and an int code with two nested objects: a
 * BindBankInfoEntity under "bankCard" and a CashOutEntity under "info". Gson fills each nested
 * object through that object's own annotations.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MyCashInfoEntity implements Serializable {
    public static final int $stable = 8;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("bankCard")
    private BindBankInfoEntity bankCard;
    /**
     * The JSON key "info" maps to a CashOutEntity field. When the key is absent or null, getInfo
     * returns null, and getBankCard does the same for "bankCard".
     */
    @SerializedName("info")
    private CashOutEntity info;
    /**
     * code is an int read as is; a missing key leaves 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("phone")
    private String phone;
    @SerializedName("realName")
    private String realName;

    public final String getAccountName() {
        return this.accountName;
    }

    public final BindBankInfoEntity getBankCard() {
        return this.bankCard;
    }

    public final int getCode() {
        return this.code;
    }

    public final CashOutEntity getInfo() {
        return this.info;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setBankCard(BindBankInfoEntity bindBankInfoEntity) {
        this.bankCard = bindBankInfoEntity;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setInfo(CashOutEntity cashOutEntity) {
        this.info = cashOutEntity;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }
}

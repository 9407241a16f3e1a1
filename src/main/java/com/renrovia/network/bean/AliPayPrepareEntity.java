/*
 * Account and cash-out figures that Gson reads from snake_case JSON keys into camelCase fields,
 * each with a getter and a setter.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AliPayPrepareEntity implements Serializable {

    @SerializedName("ali_user")
    private String aliUser;

    /**
     * cashout_today_enable arrives as a String rather than a boolean, so callers must compare its
     * text instead of testing a flag.
     */
    @SerializedName("cashout_today_enable")
    private String cashOutTodayEnable;

    @SerializedName("real_name")
    private String realName;

    /**
     * total_cashout is also text. Any arithmetic on it needs a parse first, and that parse can
     * fail on non-numeric input.
     */
    @SerializedName("total_cashout")
    private String totalCashOut;

    public final String getAliUser() {
        return this.aliUser;
    }

    public final String getCashOutTodayEnable() {
        return this.cashOutTodayEnable;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getTotalCashOut() {
        return this.totalCashOut;
    }

    public final void setAliUser(String aliUser) {
        this.aliUser = aliUser;
    }

    public final void setCashOutTodayEnable(String cashOutTodayEnable) {
        this.cashOutTodayEnable = cashOutTodayEnable;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final void setTotalCashOut(String totalCashOut) {
        this.totalCashOut = totalCashOut;
    }

}

/*
 * Bank branch record parsed by Gson. Each location and contact value is kept as a String and has
 * its own getter and setter.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class BankBranchInfoEntity implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * The keys bankname and branchname are all lower case. The annotations tie each field to its
     * key, so renaming a field would not change parsing.
     */
    @SerializedName("bankname")
    private String bankname;

    @SerializedName("branchname")
    private String branchname;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    /**
     * number is kept as text, so any leading zeros in the response survive; it is never converted
     * to a numeric type here.
     */
    @SerializedName("number")
    private String number;

    @SerializedName("phone")
    private String phone;

    /**
     * province, city, district and street each come from their own key. address is a separate key
     * and is not built from them here.
     */
    @SerializedName("province")
    private String province;

    @SerializedName("street")
    private String street;

    public final String getAddress() {
        return address;
    }

    public final String getBankname() {
        return bankname;
    }

    public final String getBranchname() {
        return branchname;
    }

    public final String getCity() {
        return city;
    }

    public final String getDistrict() {
        return district;
    }

    public final String getNumber() {
        return number;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getProvince() {
        return province;
    }

    public final String getStreet() {
        return street;
    }

    /**
     * The setters accept null and do no checks.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public final void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

}

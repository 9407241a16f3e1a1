/*
 * Holds a sign-up request as plain settable strings: the same credential fields as LoginBody, plus
 * profile fields. Unlike LoginBody, it does not extend BasicBody, so it carries none of that
 * class's fields.
 */
package com.brivatix.network.body;

/**
 * Sign-up request of the signed gateway (app/user/register): the credentials and the profile a third-party
 * account brings along.
 */
public class RegisterBody {

    private String authType;

    private String phoneAuthType;

    private String accessToken;

    private String refreshToken;

    private String token;

    private String phone;

    private String password;

    /**
     * birthday, location and the other profile values are kept as text; no date or place format is
     * parsed or checked here.
     */
    private String birthday;

    private String location;

    /**
     * gpsLocation is separate from location, so both can be sent in one request.
     */
    private String gpsLocation;

    private String signature;

    private String nickname;

    /**
     * The accessor pair is getLogourl/setLogourl, matching the field name's spelling exactly.
     */
    private String logourl;

    /**
     * tags is a single string rather than a list, so several tags have to be joined into one value
     * by the caller.
     */
    private String tags;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getPhoneAuthType() {
        return phoneAuthType;
    }

    public void setPhoneAuthType(String phoneAuthType) {
        this.phoneAuthType = phoneAuthType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

/*
 * One user of a list as Gson fills it from JSON. UserEntityArray carries a list of these together
 * with count, name and next. Gson sets fields by reflection, so the public fields (certification,
 * logourl, name, nickname and time) can also be written directly, bypassing the setters. Fields
 * with setters, such as isSelected, sortLetter, pinyin and type, can be changed after parsing.
 */
package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class UserEntity {

    private long id;
    private int anchor_level;
    private String birthday;
    public String certification;
    private String contact_name;
    private String content;
    private boolean data;
    /**
     * A boxed Integer, so it stays null when the key is missing, unlike the int fields, which fall
     * to 0. Unboxing getDistance() into an int then throws NullPointerException.
     */
    private Integer distance;
    private int faned;
    /**
     * fans_count and like_count are Strings here, while faned and followed are ints. A JSON number
     * is kept as text in the String fields.
     */
    private String fans_count;
    private int followed;
    private String gender;
    /**
     * Gson fills this from the key "isSelected" when present. setSelected() changes it afterwards
     * and isSelected() reads it.
     */
    private boolean isSelected;
    private int level;
    private String like_count;
    public String logourl;
    public String name;
    public String nickname;
    private String phone;
    /**
     * pinned is a String in this class but an int in RankUserEntity.
     */
    private String pinned;
    private String pinyin;
    private String remarks;
    private String signature;
    private String sortLetter;
    private String subscribed;
    /**
     * Another UserEntity nested under the key "tag". Gson builds it recursively, to whatever depth
     * the JSON nests.
     */
    private UserEntity tag;
    /**
     * This long is public and has a setter, so setTime() and a direct write both change it. Gson
     * also fills it from the key "time".
     */
    public long time;
    private int type;
    private int vip;
    private int vip_level;

    public int getAnchor_level() {
        return anchor_level;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getData() {
        return data;
    }

    public Integer getDistance() {
        return distance;
    }

    public int getFaned() {
        return faned;
    }

    public void setFaned(int faned) {
        this.faned = faned;
    }

    public String getFans_count() {
        return fans_count;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getLevel() {
        return level;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinned() {
        return pinned;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * remarks and subscribed have setters but no getter in this class, so values written here are
     * not read back through it.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public long getId() {
        return id;
    }
}

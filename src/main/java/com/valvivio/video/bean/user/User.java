/*
 * The profile of one user as Gson fills it from JSON. Every field has a getter and a setter, so
 * code can read and change any value in place on the shared object. Nested objects (the auth list
 * of AuthEntity, guild_tag, im_token_info and tags) are parsed from nested JSON in the same pass.
 * ChatUserUtil.saveUserinfoToCache(User) copies new_imuser, name, nickname, logourl and gender
 * into a chat-cache row, with name going in as the user number. Keys missing from the JSON leave
 * 0, false or null.
 */
package com.valvivio.video.bean.user;

import com.talteren.network.bean.studio.GuildUserInfoEntity;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.chat.IMTokenEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class User {

    private String aclocation;
    private int anchor_level;
    /**
     * A count held as a String, while fans_count, follow_count and images_count are ints. Gson
     * writes a JSON number here as text, but an int field needs a JSON number or numeric text, or
     * the whole parse fails.
     */
    private String audio_count;
    /**
     * Each element is a User.AuthEntity that Gson builds from one JSON object of the auth array.
     * The field is null when the key is absent.
     */
    private List<User.AuthEntity> auth;
    private String authtype;
    private String birthday;
    private int certification;
    private int dislike;
    private int fans_count;
    private int follow_count;
    private int followed;
    private String gender;
    private GuildUserInfoEntity guild_tag;
    /**
     * Parsed by Gson as a nested IMTokenEntity object. It stays null when the JSON has no
     * im_token_info key.
     */
    private IMTokenEntity im_token_info;
    private int images_count;
    private String invite_url;
    /**
     * These are two separate flags. isLive_stealth is read from the key "isLive_stealth" through
     * isLive_stealth()/setLive_stealth(), and liveStealth from "liveStealth" through
     * getLiveStealth()/setLiveStealth(). Setting one leaves the other unchanged.
     */
    private boolean isLive_stealth;
    private int is_cert;
    private int level;
    private int like;
    /**
     * liked and likes are Strings while like and dislike are ints, so each is filled from its own
     * key with its own type.
     */
    private String liked;
    private String likes;
    private boolean liveStealth;
    private int living;
    private int living_count;
    private String location;
    private String logourl;
    /**
     * ChatUserUtil copies this into the chat cache as the user number. It then finds the row by
     * that number in getChatUserinfoByNumber and updateUserNumber.
     */
    private String name;
    /**
     * This becomes the chat cache's IM user id. A null or empty value makes ChatUserUtil drop the
     * save.
     */
    private String new_imuser;
    private String nickname;
    private int noble_level;
    private String remarks;
    private String replies;
    private int sendecoin;
    /**
     * sessionid and user_token are plain Strings with setters. A caller that replaces either
     * changes it for every holder of this same User object.
     */
    private String sessionid;
    private String share_url;
    private String signature;
    private int solo_status;
    /**
     * A list of TagEntity parsed element by element. It is null, not empty, when the key is
     * absent.
     */
    private List<TagEntity> tags;
    private String tid;
    private int title_color;
    private String title_name;
    /**
     * trendsCount and userPendant use camelCase JSON keys, unlike the snake_case keys around them,
     * because Gson takes each key from the field name.
     */
    private int trendsCount;
    private int userPendant;
    private String user_token;
    private int vip;
    private int vip_level;

    public String getAclocation() {
        return aclocation;
    }

    public void setAclocation(String aclocation) {
        this.aclocation = aclocation;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getAudio_count() {
        return audio_count;
    }

    public void setAudio_count(String audio_count) {
        this.audio_count = audio_count;
    }

    public List<User.AuthEntity> getAuth() {
        return auth;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getAuth().
     * getAuth() likewise hands out the held list.
     */
    public void setAuth(List<User.AuthEntity> auth) {
        this.auth = auth;
    }

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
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

    public GuildUserInfoEntity getGuild_tag() {
        return guild_tag;
    }

    public void setGuild_tag(GuildUserInfoEntity guild_tag) {
        this.guild_tag = guild_tag;
    }

    public IMTokenEntity getIm_token_info() {
        return im_token_info;
    }

    public void setIm_token_info(IMTokenEntity im_token_info) {
        this.im_token_info = im_token_info;
    }

    public int getImages_count() {
        return images_count;
    }

    public void setImages_count(int images_count) {
        this.images_count = images_count;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public boolean isLive_stealth() {
        return isLive_stealth;
    }

    /**
     * Writes only isLive_stealth. getLiveStealth() still returns liveStealth.
     */
    public void setLive_stealth(boolean isLive_stealth) {
        this.isLive_stealth = isLive_stealth;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public boolean getLiveStealth() {
        return liveStealth;
    }

    /**
     * Writes only liveStealth, leaving isLive_stealth as it was.
     */
    public void setLiveStealth(boolean liveStealth) {
        this.liveStealth = liveStealth;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getLiving_count() {
        return living_count;
    }

    public void setLiving_count(int living_count) {
        this.living_count = living_count;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    /**
     * A new value here changes the number under which the next chat-cache save files the user.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNew_imuser() {
        return new_imuser;
    }

    /**
     * Changing this alters the IM user id on which ChatUserUtil keys its cache row at the next
     * save.
     */
    public void setNew_imuser(String new_imuser) {
        this.new_imuser = new_imuser;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public int getSendecoin() {
        return sendecoin;
    }

    public void setSendecoin(int sendecoin) {
        this.sendecoin = sendecoin;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSolo_status() {
        return solo_status;
    }

    public void setSolo_status(int solo_status) {
        this.solo_status = solo_status;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference, as setAuth does.
     */
    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getTitle_color() {
        return title_color;
    }

    public void setTitle_color(int title_color) {
        this.title_color = title_color;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getUserPendant() {
        return userPendant;
    }

    public void setUserPendant(int userPendant) {
        this.userPendant = userPendant;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * One entry of the auth array. Gson builds it from a JSON object with the keys expire_time,
     * login, token and type, and each is left null or 0 when absent.
     */
    public static class AuthEntity {
        /**
         * A String, so any time comparison needs parsing first.
         */
        private String expire_time;
        /**
         * An int from the JSON number. It is 0 when the key is missing.
         */
        private int login;
        private String token;
        private String type;

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public int getLogin() {
            return login;
        }

        public void setLogin(int login) {
            this.login = login;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

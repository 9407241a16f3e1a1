package com.valvivio.video.chat_new.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A chat partner cached in the local "chat-db": IM user id, user number, nickname, avatar and gender.
 */
@Entity
public class ChatUserEntity {

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String imUser;
    private String number;
    private String nickname;
    private String logourl;
    private String gender;

    @Generated(hash = 1521286424)
    public ChatUserEntity(Long id, String imUser, String number, String nickname, String logourl, String gender) {
        this.id = id;
        this.imUser = imUser;
        this.number = number;
        this.nickname = nickname;
        this.logourl = logourl;
        this.gender = gender;
    }

    @Generated(hash = 1011596930)
    public ChatUserEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImUser() {
        return this.imUser;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogourl() {
        return this.logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}

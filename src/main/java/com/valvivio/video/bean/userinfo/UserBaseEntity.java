/*
 * Holds a user's profile and status fields on top of the name, nickname, logo URL, IM user and
 * follow state that UserSimpleEntity keeps, exposing them through plain getters and setters.
 * getUser is the bridge to the app's User model. It copies the inherited values through super's
 * getters, and this class's own fields directly, into one lazily created User that later calls
 * reuse. Subclasses extend that copy by calling super.getUser first and then setting their extra
 * fields on the object it returns.
 */
package com.valvivio.video.bean.userinfo;

import com.talteren.network.bean.studio.GuildUserInfoEntity;
import com.valvivio.video.bean.user.User;

public class UserBaseEntity extends UserSimpleEntity
{
    /**
     * Cached result of getUser, null until the first call. After that, every call returns and
     * rewrites this same instance, so anyone still holding it sees each later refresh.
     */
    protected User mUser;

    protected int nobleLevel;
    protected String signature;
    protected String birthday;
    protected int level;
    protected int vipLevel;
    protected int anchorLevel;
    protected String acLocation;
    protected String titleName;
    protected int titleColor;
    protected int followCount;
    protected int fansCount;
    protected String gender;
    protected boolean listStealth;
    protected boolean liveStealth;
    /**
     * The only field holding a nested object; getUser hands this same reference to the User rather
     * than a copy.
     */
    protected GuildUserInfoEntity guildTag;
    protected String location;
    protected int certification;
    /**
     * Private, unlike most neighbouring fields, so subclasses reach it only through getUserPendant
     * and setUserPendant.
     */
    private int userPendant;
    protected boolean blocked;

    private String fansGroupName;//粉丝团名
    private int fansGroupLevel;//粉丝团等级

    /**
     * Getters return the stored value as is; object fields such as guildTag come back by
     * reference.
     */
    public String getAcLocation()
    {
        return acLocation;
    }

    public int getAnchorLevel()
    {
        return anchorLevel;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public int getCertification()
    {
        return certification;
    }

    public int getFansCount()
    {
        return fansCount;
    }

    public int getFansGroupLevel()
    {
        return fansGroupLevel;
    }

    public String getFansGroupName()
    {
        return fansGroupName;
    }

    public int getFollowCount()
    {
        return followCount;
    }

    public String getGender()
    {
        return gender;
    }

    public GuildUserInfoEntity getGuildTag()
    {
        return guildTag;
    }

    public int getLevel()
    {
        return level;
    }

    public String getLocation()
    {
        return location;
    }

    public int getNobleLevel()
    {
        return nobleLevel;
    }

    public String getSignature()
    {
        return signature;
    }

    public int getTitleColor()
    {
        return titleColor;
    }

    public String getTitleName()
    {
        return titleName;
    }

    /**
     * Returns the cached User after overwriting it from the current fields, so edits made to that
     * User since the last call are lost. fansGroupName, fansGroupLevel, listStealth and blocked are
     * not copied.
     */
    public User getUser()
    {
        // Only the first call allocates; afterwards the existing User is rewritten in place rather
        // than replaced.
        if (mUser == null)
            mUser = new User();
        mUser.setName(super.getName());
        mUser.setNickname(super.getNickname());
        mUser.setLogourl(super.getLogoUrl());
        mUser.setNew_imuser(super.getImUser());
        // User stores the follow state as an int: true becomes 1 and false becomes 0.
        mUser.setFollowed(super.isFollowed() ? 1 : 0);
        mUser.setLevel(level);
        mUser.setVip_level(vipLevel);
        mUser.setAnchor_level(anchorLevel);
        mUser.setGender(gender);
        mUser.setSignature(signature);
        mUser.setBirthday(birthday);
        mUser.setAclocation(acLocation);
        mUser.setTitle_name(titleName);
        mUser.setTitle_color(titleColor);
        mUser.setFollow_count(followCount);
        mUser.setFans_count(fansCount);
        mUser.setNoble_level(nobleLevel);
        // The same liveStealth value goes through both setLiveStealth and setLive_stealth, so the
        // two User properties always match after this call.
        mUser.setLiveStealth(liveStealth);
        mUser.setLive_stealth(liveStealth);
        mUser.setGuild_tag(guildTag);
        mUser.setLocation(location);
        mUser.setCertification(certification);
        mUser.setUserPendant(userPendant);
        return mUser;
    }

    public int getUserPendant()
    {
        return userPendant;
    }

    public int getVipLevel()
    {
        return vipLevel;
    }

    public boolean isBlocked()
    {
        return blocked;
    }

    public boolean isListStealth()
    {
        return listStealth;
    }

    public boolean isLiveStealth()
    {
        return liveStealth;
    }

    /**
     * Setters only store the value and never touch mUser. A User fetched earlier reflects a change
     * only after getUser runs again, e.g. setLevel(5) leaves an old User at its previous level
     * until the next getUser.
     */
    public void setAcLocation(String acLocation)
    {
        this.acLocation = acLocation;
    }

    public void setAnchorLevel(int anchorLevel)
    {
        this.anchorLevel = anchorLevel;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setBlocked(boolean blocked)
    {
        this.blocked = blocked;
    }

    public void setCertification(int certification)
    {
        this.certification = certification;
    }

    public void setFansCount(int fansCount)
    {
        this.fansCount = fansCount;
    }

    public void setFansGroupLevel(int fansGroupLevel)
    {
        this.fansGroupLevel = fansGroupLevel;
    }

    public void setFansGroupName(String fansGroupName)
    {
        this.fansGroupName = fansGroupName;
    }

    public void setFollowCount(int followCount)
    {
        this.followCount = followCount;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public void setGuildTag(GuildUserInfoEntity guildTag)
    {
        this.guildTag = guildTag;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setListStealth(boolean listStealth)
    {
        this.listStealth = listStealth;
    }

    public void setLiveStealth(boolean liveStealth)
    {
        this.liveStealth = liveStealth;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setNobleLevel(int nobleLevel)
    {
        this.nobleLevel = nobleLevel;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public void setTitleColor(int titleColor)
    {
        this.titleColor = titleColor;
    }

    public void setTitleName(String titleName)
    {
        this.titleName = titleName;
    }

    public void setUserPendant(int userPendant)
    {
        this.userPendant = userPendant;
    }

    public void setVipLevel(int vipLevel)
    {
        this.vipLevel = vipLevel;
    }
}

/*
 * Extends the base profile with live-room and account data: counts, share and invite links, tags,
 * auth records, an IM token, a user token and a cover wall. The nested TagBean and AuthBean hold
 * parsed list entries, and each converts itself into the User-side type, TagEntity or
 * User.AuthEntity. getUser lets the base class fill the cached User first, then adds this class's
 * fields, converting the tag and auth lists through getTagEntities and getAuthEntities.
 */
package com.valvivio.video.bean.userinfo;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.CoverWall;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.chat.IMTokenEntity;
import com.valvivio.video.bean.user.User;

import java.util.ArrayList;
import java.util.List;

public class UserFullEntity extends UserBaseEntity
{
    private int livingCount;
    private int imagesCount;
    private String shareUrl;
    private String inviteUrl;
    private List<TagBean> tag;
    private boolean living;
    private IMTokenEntity imTokenInfo;
    private String userToken;
    private List<CoverWall> coverWall;
    private List<AuthBean> auth;
    private int fansGroupType;
    private int trendsCount;

    public List<AuthBean> getAuth()
    {
        return auth;
    }

    /**
     * Returns null when auth is null and an empty list when auth is empty. Otherwise it returns a
     * new list with one converted entry per bean, in the same order. A null element in auth throws
     * NullPointerException, and each call builds fresh AuthEntity objects.
     */
    public List<User.AuthEntity> getAuthEntities()
    {
        List<User.AuthEntity> authEntities = null;
        if (auth != null)
        {
            authEntities = new ArrayList<>();
            for (AuthBean authBean : auth)
            {
                authEntities.add(authBean.getAuthEntity());
            }
        }
        return authEntities;
    }

    public List<CoverWall> getCoverWall()
    {
        return coverWall;
    }

    public int getFansGroupType()
    {
        return fansGroupType;
    }

    public IMTokenEntity getImTokenInfo()
    {
        return imTokenInfo;
    }

    public int getImagesCount()
    {
        return imagesCount;
    }

    public String getInviteUrl()
    {
        return inviteUrl;
    }

    public int getLivingCount()
    {
        return livingCount;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public List<TagBean> getTag()
    {
        return tag;
    }

    /**
     * Same contract as getAuthEntities: null stays null, empty gives empty, and each TagBean
     * becomes a new TagEntity in list order. For example, beans (1, "a") and (2, "b") give two
     * TagEntity objects built from those pairs.
     */
    public List<TagEntity> getTagEntities()
    {
        List<TagEntity> result = null;
        if (tag != null)
        {
            result = new ArrayList<>();
            for (TagBean tagBean :
                    tag)
            {
                result.add(tagBean.getTagEntity());
            }
        }
        return result;
    }

    public int getTrendsCount()
    {
        return trendsCount;
    }

    @Override
    public User getUser()
    {
        // super.getUser must run first because it creates or refreshes the shared User and returns
        // it. The lines below only add to that same object.
        User u = super.getUser();
        u.setLiving_count(livingCount);
        u.setImages_count(imagesCount);
        // living is stored on User as an int, 1 for true and 0 for false.
        u.setLiving(living ? 1 : 0);
        u.setShare_url(shareUrl);
        u.setInvite_url(inviteUrl);
        u.setTrendsCount(trendsCount);
        u.setIm_token_info(imTokenInfo);
        u.setUser_token(userToken);
        // Tags and auth are rebuilt as new lists on every call, replacing whatever lists the User
        // held before. coverWall and fansGroupType are not copied to the User.
        u.setTags(getTagEntities());
        u.setAuth(getAuthEntities());
        return u;
    }

    public String getUserToken()
    {
        return userToken;
    }

    public boolean isLiving()
    {
        return living;
    }

    public void setAuth(List<AuthBean> auth)
    {
        this.auth = auth;
    }

    public void setCoverWall(List<CoverWall> coverWall)
    {
        this.coverWall = coverWall;
    }

    public void setFansGroupType(int fansGroupType)
    {
        this.fansGroupType = fansGroupType;
    }

    public void setImTokenInfo(IMTokenEntity imTokenInfo)
    {
        this.imTokenInfo = imTokenInfo;
    }

    public void setImagesCount(int imagesCount)
    {
        this.imagesCount = imagesCount;
    }

    public void setInviteUrl(String inviteUrl)
    {
        this.inviteUrl = inviteUrl;
    }

    public void setLiving(boolean living)
    {
        this.living = living;
    }

    public void setLivingCount(int livingCount)
    {
        this.livingCount = livingCount;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void setTag(List<TagBean> tag)
    {
        this.tag = tag;
    }

    public void setTrendsCount(int trendsCount)
    {
        this.trendsCount = trendsCount;
    }

    public void setUserToken(String userToken)
    {
        this.userToken = userToken;
    }

    public static class TagBean
    {
        private int id;
        /**
         * Gson fills nameX from the JSON key name, so renaming the field leaves the wire name
         * unchanged, while the accessors keep the nameX spelling.
         */
        @SerializedName("name")
        private String nameX;

        public int getId()
        {
            return id;
        }

        public String getNameX()
        {
            return nameX;
        }

        public TagEntity getTagEntity()
        {
            // Builds a new TagEntity from id and nameX on each call; nothing is cached.
            return new TagEntity(id, nameX);
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setNameX(String nameX)
        {
            this.nameX = nameX;
        }
    }

    /**
     * Pair of an auth type string and its token, converted into User.AuthEntity for the User
     * model.
     */
    public static class AuthBean
    {
        private String authType;
        private String token;

        public User.AuthEntity getAuthEntity()
        {
            User.AuthEntity authEntity = new User.AuthEntity();
            // authType becomes the entity's type, and the token is passed over unchanged.
            authEntity.setType(authType);
            authEntity.setToken(token);
            return authEntity;
        }

        public String getAuthType()
        {
            return authType;
        }

        public String getToken()
        {
            return token;
        }

        public void setAuthType(String authType)
        {
            this.authType = authType;
        }

        public void setToken(String token)
        {
            this.token = token;
        }
    }
}

/*
 * Models a ranking response as a tree: ContributorBean holds a rank number, rank text and long
 * score, plus a BasicListEntity of ContributorListBean rows. Each row wraps a ContributorUser,
 * which may hold a LiveBean. Gson builds the whole tree in one pass by following the declared
 * field types into nested JSON objects. All three nested types are static, so Gson can create them
 * without an outer ContributorBean instance. Missing keys leave ints at 0, booleans false and
 * references null, so each level of nesting can be null on its own, and callers must check each
 * one before going deeper.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ContributorBean implements Serializable {
   public static final int $stable = 8;

   /**
    * rank defaults to 0 when the key is missing, so 0 cannot be told apart from an absent rank.
    */
   @SerializedName("rank")
   private int rank;

   @SerializedName("rankDesc")
   private String rankDesc;

   /**
    * There is a getter but no setter for this field, so only Gson assigns it.
    */
   @SerializedName("rankScore")
   private long rankScore;

   /**
    * Gson takes the type argument from this declaration, so each element is built as
    * ContributorListBean. getUsers() returns the stored reference without copying it.
    */
   @SerializedName("users")
   private BasicListEntity<ContributorListBean> users;

   public final int getRank() {
      return this.rank;
   }

   public final String getRankDesc() {
      return this.rankDesc;
   }

   public final long getRankScore() {
      return this.rankScore;
   }

   public final BasicListEntity<ContributorListBean> getUsers() {
      return this.users;
   }

   public final void setRank(int rank) {
      this.rank = rank;
   }

   public final void setRankDesc(String rankDesc) {
      this.rankDesc = rankDesc;
   }

   public final void setUsers(BasicListEntity<ContributorListBean> users) {
      this.users = users;
   }

   /**
    * One row of the ranking: an index, a long value, a canSurpass flag and the user the row
    * belongs to.
    */
   @StabilityInferred(parameters = 0)
   public static final class ContributorListBean implements Serializable {
      public static final int $stable = 8;

      @SerializedName("canSurpass")
      private boolean canSurpass;

      @SerializedName("index")
      private int index;

      /**
       * This is null when the row has no "user" object, so callers must check it before reading a
       * nickname or live data.
       */
      @SerializedName("user")
      private ContributorBean.ContributorUser user;

      /**
       * Nothing in this class relates value to rankScore or sorts the rows, so the rows keep the
       * order the JSON gave them.
       */
      @SerializedName("value")
      private long value;

      public final boolean getCanSurpass() {
         return this.canSurpass;
      }

      public final int getIndex() {
         return this.index;
      }

      public final ContributorBean.ContributorUser getUser() {
         return this.user;
      }

      public final long getValue() {
         return this.value;
      }

      public final void setCanSurpass(boolean canSurpass) {
         this.canSurpass = canSurpass;
      }

      public final void setIndex(int index) {
         this.index = index;
      }

      public final void setUser(ContributorBean.ContributorUser user) {
         this.user = user;
      }

      public final void setValue(long value) {
         this.value = value;
      }
   }

   /**
    * Profile data for one contributor. The int fields such as cert, guardianType, fansGroupType
    * and nobleLevel are kept as raw numbers with no mapping here, so 0 means both "sent as 0" and
    * "key missing".
    */
   @StabilityInferred(parameters = 0)
   public static final class ContributorUser implements Serializable {
      public static final int $stable = 8;

      @SerializedName("anchorLevel")
      private int anchorLevel;

      @SerializedName("cert")
      private int cert;

      @SerializedName("fansGroupType")
      private int fansGroupType;

      /**
       * gender is free text rather than an enum, so Gson accepts any string the server sends.
       */
      @SerializedName("gender")
      private String gender;

      @SerializedName("guardianType")
      private int guardianType;

      @SerializedName("level")
      private int level;

      /**
       * This is set only when the JSON has a "live" object, and is null otherwise.
       */
      @SerializedName("live")
      private ContributorBean.LiveBean live;

      @SerializedName("logoUrl")
      private String logoUrl;

      @SerializedName("name")
      private String name;

      @SerializedName("nickname")
      private String nickname;

      @SerializedName("nobleLevel")
      private int nobleLevel;

      /**
       * stealth reads false when the key is absent.
       */
      @SerializedName("stealth")
      private boolean stealth;

      @SerializedName("userPendant")
      private int userPendant;

      @SerializedName("vipLevel")
      private int vipLevel;

      public final int getAnchorLevel() {
         return this.anchorLevel;
      }

      public final int getCert() {
         return this.cert;
      }

      public final int getFansGroupType() {
         return this.fansGroupType;
      }

      public final String getGender() {
         return this.gender;
      }

      public final int getGuardianType() {
         return this.guardianType;
      }

      public final int getLevel() {
         return this.level;
      }

      public final ContributorBean.LiveBean getLive() {
         return this.live;
      }

      public final String getLogoUrl() {
         return this.logoUrl;
      }

      public final String getName() {
         return this.name;
      }

      public final String getNickname() {
         return this.nickname;
      }

      public final int getNobleLevel() {
         return this.nobleLevel;
      }

      public final boolean getStealth() {
         return this.stealth;
      }

      public final int getUserPendant() {
         return this.userPendant;
      }

      public final int getVipLevel() {
         return this.vipLevel;
      }

      public final void setAnchorLevel(int anchorLevel) {
         this.anchorLevel = anchorLevel;
      }

      public final void setCert(int cert) {
         this.cert = cert;
      }

      public final void setFansGroupType(int fansGroupType) {
         this.fansGroupType = fansGroupType;
      }

      public final void setGender(String gender) {
         this.gender = gender;
      }

      public final void setGuardianType(int guardianType) {
         this.guardianType = guardianType;
      }

      public final void setLevel(int level) {
         this.level = level;
      }

      public final void setLive(ContributorBean.LiveBean live) {
         this.live = live;
      }

      public final void setLogoUrl(String logoUrl) {
         this.logoUrl = logoUrl;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final void setNickname(String nickname) {
         this.nickname = nickname;
      }

      public final void setNobleLevel(int nobleLevel) {
         this.nobleLevel = nobleLevel;
      }

      public final void setStealth(boolean stealth) {
         this.stealth = stealth;
      }

      public final void setUserPendant(int userPendant) {
         this.userPendant = userPendant;
      }

      public final void setVipLevel(int vipLevel) {
         this.vipLevel = vipLevel;
      }
   }

   /**
    * Two plain values from a "live" object: an int perm and a string vid, with no checks on
    * either.
    */
   @StabilityInferred(parameters = 0)
   public static final class LiveBean implements Serializable {
      public static final int $stable = 8;

      @SerializedName("perm")
      private int perm;

      /**
       * vid is a string, so an id that arrives as a JSON string is kept as text.
       */
      @SerializedName("vid")
      private String vid;

      public final int getPerm() {
         return this.perm;
      }

      public final String getVid() {
         return this.vid;
      }

      public final void setPerm(int perm) {
         this.perm = perm;
      }

      public final void setVid(String vid) {
         this.vid = vid;
      }
   }
}

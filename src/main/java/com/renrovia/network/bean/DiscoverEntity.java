/*
 * Maps one JSON item that carries text content, a list of image strings, a video string with a
 * thumbnail path, like and reply counts, a publish time, a share URL, a cursor and a tid. Two
 * nested objects hang off it, LivingInfo and UserInfoBean, and Gson fills the whole graph in one
 * pass. Both nested types are static and Serializable, so the graph can go through Java
 * serialization with the outer object. Every field has a setter, so the object can be changed
 * after parsing. Nothing keeps related fields such as liked and likes in step.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class DiscoverEntity implements Serializable {
   public static final int $stable = 8;

   /**
    * content is null when the key is missing, so callers must not assume text is present.
    */
   @SerializedName("content")
   private String content;

   /**
    * cursor is a plain int and reads 0 when absent.
    */
   @SerializedName("cursor")
   private int cursor;

   /**
    * The key is spelled "devlopStatus" and must match the server exactly; the value is kept as a
    * raw int.
    */
   @SerializedName("devlopStatus")
   private int devlopStatus;

   /**
    * A missing key leaves this null, while [] gives an empty list, so the two cases differ. The
    * getter returns this same list, so changes made through it change this object.
    */
   @SerializedName("images")
   private ArrayList<String> images;

   @SerializedName("isVerify")
   private boolean isVerify;

   /**
    * setLiked does not touch likes. For example, after setLiked(true) with likes at 4, getLikes()
    * still returns 4 until setLikes(5) is called.
    */
   @SerializedName("liked")
   private boolean liked;

   @SerializedName("likes")
   private int likes;

   /**
    * livingInfo is null unless the JSON holds a "livingInfo" object.
    */
   @SerializedName("livingInfo")
   private DiscoverEntity.LivingInfo livingInfo;

   /**
    * publishTime is a long copied as sent; no unit or conversion is applied here.
    */
   @SerializedName("publishTime")
   private long publishTime;

   @SerializedName("replies")
   private int replies;

   @SerializedName("shareUrl")
   private String shareUrl;

   @SerializedName("tid")
   private int tid;

   /**
    * userInfo is null when the key is absent, so callers must check it before reading the name or
    * logo.
    */
   @SerializedName("userInfo")
   private DiscoverEntity.UserInfoBean userInfo;

   /**
    * video and videoThumbnailPath are independent strings; nothing here requires one when the
    * other is set.
    */
   @SerializedName("video")
   private String video;

   @SerializedName("videoThumbnailPath")
   private String videoThumbnailPath;

   public final String getContent() {
      return this.content;
   }

   public final int getCursor() {
      return this.cursor;
   }

   public final int getDevlopStatus() {
      return this.devlopStatus;
   }

   public final ArrayList<String> getImages() {
      return this.images;
   }

   public final boolean getLiked() {
      return this.liked;
   }

   public final int getLikes() {
      return this.likes;
   }

   public final DiscoverEntity.LivingInfo getLivingInfo() {
      return this.livingInfo;
   }

   public final long getPublishTime() {
      return this.publishTime;
   }

   public final int getReplies() {
      return this.replies;
   }

   public final String getShareUrl() {
      return this.shareUrl;
   }

   public final int getTid() {
      return this.tid;
   }

   public final DiscoverEntity.UserInfoBean getUserInfo() {
      return this.userInfo;
   }

   public final String getVideo() {
      return this.video;
   }

   public final String getVideoThumbnailPath() {
      return this.videoThumbnailPath;
   }

   public final boolean isVerify() {
      return this.isVerify;
   }

   public final void setContent(String content) {
      this.content = content;
   }

   public final void setCursor(int cursor) {
      this.cursor = cursor;
   }

   public final void setDevlopStatus(int devlopStatus) {
      this.devlopStatus = devlopStatus;
   }

   public final void setImages(ArrayList<String> images) {
      this.images = images;
   }

   public final void setLiked(boolean liked) {
      this.liked = liked;
   }

   public final void setLikes(int likes) {
      this.likes = likes;
   }

   public final void setLivingInfo(DiscoverEntity.LivingInfo livingInfo) {
      this.livingInfo = livingInfo;
   }

   public final void setPublishTime(long publishTime) {
      this.publishTime = publishTime;
   }

   public final void setReplies(int replies) {
      this.replies = replies;
   }

   public final void setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
   }

   public final void setTid(int tid) {
      this.tid = tid;
   }

   public final void setUserInfo(DiscoverEntity.UserInfoBean userInfo) {
      this.userInfo = userInfo;
   }

   public final void setVerify(boolean isVerify) {
      this.isVerify = isVerify;
   }

   public final void setVideo(String video) {
      this.video = video;
   }

   public final void setVideoThumbnailPath(String videoThumbnailPath) {
      this.videoThumbnailPath = videoThumbnailPath;
   }

   /**
    * Has the same shape as ContributorBean.LiveBean but uses the key "permission" instead of
    * "perm", so JSON for one class does not fill the other.
    */
   @StabilityInferred(parameters = 0)
   public static final class LivingInfo implements Serializable {
      public static final int $stable = 8;

      @SerializedName("permission")
      private int permission;

      @SerializedName("vid")
      private String vid;

      public final int getPermission() {
         return this.permission;
      }

      public final String getVid() {
         return this.vid;
      }

      public final void setPermission(int permission) {
         this.permission = permission;
      }

      public final void setVid(String vid) {
         this.vid = vid;
      }
   }

   /**
    * Profile data for the user attached to the item. Strings, ints and booleans are all stored as
    * received, with no validation or conversion.
    */
   @StabilityInferred(parameters = 0)
   public static final class UserInfoBean implements Serializable {
      public static final int $stable = 8;

      @SerializedName("ageGroup")
      private String ageGroup;

      @SerializedName("anchorApproveStatus")
      private int anchorApproveStatus;

      /**
       * birthday is kept as a string and is not parsed into a date; ageGroup is a separate string,
       * and nothing here derives one from the other.
       */
      @SerializedName("birthday")
      private String birthday;

      @SerializedName("country")
      private String country;

      @SerializedName("followed")
      private boolean followed;

      /**
       * The key "furong" maps to isFurongUser, and the accessors are isFurongUser() and
       * setFurongUser(); the value reads false when the key is absent.
       */
      @SerializedName("furong")
      private boolean isFurongUser;

      @SerializedName("gender")
      private String gender;

      @SerializedName("logoUrl")
      private String logoUrl;

      /**
       * managerLevel is a raw int that defaults to 0.
       */
      @SerializedName("managerLevel")
      private int managerLevel;

      @SerializedName("name")
      private String name;

      @SerializedName("nickname")
      private String nickname;

      @SerializedName("showTagFlag")
      private boolean showTagFlag;

      @SerializedName("userPendant")
      private int userPendant;

      public final String getAgeGroup() {
         return this.ageGroup;
      }

      public final int getAnchorApproveStatus() {
         return this.anchorApproveStatus;
      }

      public final String getBirthday() {
         return this.birthday;
      }

      public final String getCountry() {
         return this.country;
      }

      public final boolean getFollowed() {
         return this.followed;
      }

      public final String getGender() {
         return this.gender;
      }

      public final String getLogoUrl() {
         return this.logoUrl;
      }

      public final int getManagerLevel() {
         return this.managerLevel;
      }

      public final String getName() {
         return this.name;
      }

      public final String getNickname() {
         return this.nickname;
      }

      public final boolean getShowTagFlag() {
         return this.showTagFlag;
      }

      public final int getUserPendant() {
         return this.userPendant;
      }

      public final boolean isFurongUser() {
         return this.isFurongUser;
      }

      public final void setAgeGroup(String ageGroup) {
         this.ageGroup = ageGroup;
      }

      public final void setAnchorApproveStatus(int anchorApproveStatus) {
         this.anchorApproveStatus = anchorApproveStatus;
      }

      public final void setBirthday(String birthday) {
         this.birthday = birthday;
      }

      public final void setCountry(String country) {
         this.country = country;
      }

      public final void setFollowed(boolean followed) {
         this.followed = followed;
      }

      public final void setFurongUser(boolean isFurongUser) {
         this.isFurongUser = isFurongUser;
      }

      public final void setGender(String gender) {
         this.gender = gender;
      }

      public final void setLogoUrl(String logoUrl) {
         this.logoUrl = logoUrl;
      }

      public final void setManagerLevel(int managerLevel) {
         this.managerLevel = managerLevel;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final void setNickname(String nickname) {
         this.nickname = nickname;
      }

      public final void setShowTagFlag(boolean showTagFlag) {
         this.showTagFlag = showTagFlag;
      }

      public final void setUserPendant(int userPendant) {
         this.userPendant = userPendant;
      }
   }
}

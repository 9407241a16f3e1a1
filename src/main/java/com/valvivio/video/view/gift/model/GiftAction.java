package com.valvivio.video.view.gift.model;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.view.gift.action.type.AnimType;

/**
 * One thing the gift overlay plays for a gift message: which animation (animType), the gift and its sender,
 * and for a user's entrance image (join type 1) the entering user's name, levels and placement.
 */
public class GiftAction {
    public int giftId;
    private final AnimType animType;
    private final String giftName;
    private final String senderName;
    private final int giftType;
    private String mode = "normal";
    private int count = 1;
    private int joinType;
    private boolean joinAnimation;
    private String audio;
    private int distanceLeft;
    private int distanceRight;
    private int distanceBottom;
    private String nickname;
    private int vipLevel;
    private int nobleLevel;
    private int gt;
    private int frameIndex;
    private long duration;

    protected GiftAction(ChatGiftEntity entity, AnimType animType) {
        this.animType = animType;
        giftId = entity.gdid;
        giftName = entity.getNm();
        senderName = entity.getNk();
        giftType = entity.getGtp();
        audio = entity.getAud();
    }

    public AnimType getAnimType() {
        return animType;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** "normal", or "lianSong"/"remoteLianSong" for a combo. */
    public String getSendType() {
        return mode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setJoinAnimation(boolean joinAnimation) {
        this.joinAnimation = joinAnimation;
    }

    /** An entrance animation is announced (the entrance banner) while it plays. */
    public boolean isBroadcast() {
        return joinAnimation;
    }

    /** An entrance whose animation could not play is still announced. */
    public boolean shouldNotifyFailure() {
        return joinType == 1;
    }

    /** The sound of the gift (or of the entrance image). */
    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setDistanceLeft(int distanceLeft) {
        this.distanceLeft = distanceLeft;
    }

    public void setDistanceRight(int distanceRight) {
        this.distanceRight = distanceRight;
    }

    public void setDistanceBottom(int distanceBottom) {
        this.distanceBottom = distanceBottom;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** A picture the overlay loads (the gift's picture, the sender's avatar). */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

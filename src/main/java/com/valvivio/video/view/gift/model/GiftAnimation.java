package com.valvivio.video.view.gift.model;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.view.gift.action.type.AnimType;

/**
 * One step of a sender's count bar: the count reached (index), whether it closes the send (end), and for a
 * long combo a rolling step that rolls the digits to a milestone, faster the more milestones there are.
 */
public class GiftAnimation extends GiftAction {
    private final boolean end;
    private final boolean rolling;
    private final int speed;
    private final Image avatar;
    private final Image giftImage;
    private final boolean mystery;
    private int comboCount;

    public GiftAnimation(ChatGiftEntity entity, int index, boolean end, boolean rolling) {
        this(entity, index, end, rolling, 1);
    }

    public GiftAnimation(ChatGiftEntity entity, int index, boolean end, boolean rolling, int rollingSteps) {
        super(entity, AnimType.NOTIFICATION);
        setCount(index);
        this.end = end;
        this.rolling = rolling;
        speed = Math.max(1, rollingSteps);
        avatar = new Image(entity.getUlg());
        giftImage = new Image(entity.getGoodsPicUrl());
        mystery = entity.isLs();
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isRolling() {
        return rolling;
    }

    /** The number the digits roll to. */
    public int getRollerNumbers() {
        return getCount();
    }

    /** Rolling steps per second. */
    public int getSpeed() {
        return speed;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public Image getAvatar() {
        return avatar;
    }

    public Image getGiftImage() {
        return giftImage;
    }

    public String getUserName() {
        return getSenderName();
    }

    /** A sender in stealth shows no avatar. */
    public boolean isMystery() {
        return mystery;
    }

    /** The closing step of a send reaches the room's comments. */
    public boolean shouldNotify() {
        return end;
    }
}

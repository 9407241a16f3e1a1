package com.valvivio.video.view.gift.model;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.view.gift.action.type.AnimType;

/**
 * A gift's picture crossing the room, once per gift of the send (index: which gift of the send it is).
 */
public class NormalGiftAction extends GiftAction {
    private final Image giftInfo;

    public NormalGiftAction(ChatGiftEntity entity, int index) {
        super(entity, AnimType.NORMAL);
        giftInfo = new Image(entity.getGoodsPicUrl());
    }

    public Image getGiftInfo() {
        return giftInfo;
    }
}

package com.valvivio.video.view.gift.model;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A gift (or entrance image) whose animation is one downloaded file; the last file looked up for each kind
 * of animation is kept in cache until the overlay is released.
 */
public class GiftFileCache extends GiftAction {
    public static Map<AnimType, File> cache = new HashMap<>();

    public GiftFileCache(ChatGiftEntity entity, FromType fromType) {
        super(entity, AnimType.FILE);
        cache.put(AnimType.FILE, ShareUtils.getAnimationFile(giftId));
    }
}

package com.valvivio.video.view.gift.model;

import com.brivatix.video.view.gift.beans.AnimationParameters;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A gift (or entrance image) played as a frame sequence from its downloaded animation directory, whose
 * config.json, when present, gives the frame rate, play times, layer key and canvas placement.
 */
public class FrameGiftAction extends GiftAction {
    /** Frames fill the room, cropped. */
    public static final int LAYOUT_CROP = 0;
    /** Frames fit inside the canvas their config places. */
    public static final int LAYOUT_FIT = 1;

    private AnimationParameters parameters;
    private boolean parametersRead;

    public FrameGiftAction(ChatGiftEntity entity, FromType fromType) {
        super(entity, AnimType.NEWAUTOPLAY);
    }

    public File getFrameDir() {
        return ShareUtils.getAnimationFile(giftId);
    }

    public AnimationParameters getParameters() {
        if (!parametersRead) {
            parametersRead = true;
            File config = new File(getFrameDir(), "config.json");
            if (config.isFile()) {
                try {
                    String json = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
                    parameters = JsonUtils.fromJson(json, AnimationParameters.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return parameters;
    }

    public int getLayoutType() {
        return getParameters() != null ? LAYOUT_FIT : LAYOUT_CROP;
    }
}

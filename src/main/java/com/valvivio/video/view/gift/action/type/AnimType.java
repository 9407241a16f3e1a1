package com.valvivio.video.view.gift.action.type;

/**
 * What plays a gift action: NORMAL a picture that crosses the room, FILE an animation file of the gift,
 * NEWAUTOPLAY a frame sequence, NOTIFICATION and EMOJI the sender's count bar.
 */
public enum AnimType {
    NORMAL, FILE, NEWAUTOPLAY, NOTIFICATION, EMOJI
}
